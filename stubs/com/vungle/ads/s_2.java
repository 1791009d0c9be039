/* Stand-in for an obfuscated internal of the Vungle ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.vungle.ads;

public class s_2 {
    public static void a(com.vungle.ads.s_2 a, android.view.View v) {}
}
