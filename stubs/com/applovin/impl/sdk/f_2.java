/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk;

public class f_2 {
    public static class a_2 { }
    public static void a(com.applovin.impl.sdk.f_2 a, com.applovin.impl.sdk.f_2.a_2 b, String c, String d) {}
}
