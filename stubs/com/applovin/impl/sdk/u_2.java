/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk;

public class u_2 {
    public static void a(com.applovin.impl.sdk.u_2 a, long b) {}
}
