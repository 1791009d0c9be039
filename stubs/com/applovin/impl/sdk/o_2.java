/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk;

public class o_2 {
    public static void b(com.applovin.impl.sdk.o_2 a, com.applovin.sdk.AppLovinBidTokenCollectionListener b) {}
}
