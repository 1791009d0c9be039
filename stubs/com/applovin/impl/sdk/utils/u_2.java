/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk.utils;

public class u_2 {
    public static void f(com.applovin.impl.sdk.utils.u_2.a_2 a) {}
    public static class a_2 {
    }
    public static void a(android.content.Context a, String b) {}
}
