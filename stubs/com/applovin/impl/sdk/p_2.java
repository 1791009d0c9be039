/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk;

public class p_2 {
    public static void a(com.applovin.impl.sdk.p_2 a, com.applovin.sdk.AppLovinBidTokenCollectionListener b) {}
}
