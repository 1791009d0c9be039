/* Stand-in for an obfuscated internal of the Vungle ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.vungle.ads;

public class o0_2 {
    public static void c(com.vungle.ads.o0_2 a, android.view.View v) {}
    public static void e(com.vungle.ads.o0_2 a, android.view.View v) {}
    public static void d(com.vungle.ads.o0_2 a, android.view.View v) {}
}
