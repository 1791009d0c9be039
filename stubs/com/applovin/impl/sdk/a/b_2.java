/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk.a;

public class b_2 {
    public static void e(com.applovin.impl.sdk.a.b_2 a) {}
    public static void a(com.applovin.impl.sdk.a.b_2 a, String b, Runnable c) {}
    public static void g(com.applovin.impl.sdk.a.b_2 a, String b) {}
    public static void c(com.applovin.impl.sdk.a.b_2 a, android.webkit.WebView b) {}
    public static void f(com.applovin.impl.sdk.a.b_2 a, android.view.View b, java.util.List<?> c) {}
}
