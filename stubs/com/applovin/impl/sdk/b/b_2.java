/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk.b;

public class b_2 {
    public static void d(com.applovin.impl.sdk.b.b_2 a, com.applovin.impl.sdk.ad.e_2 b, Runnable c) {}
}
