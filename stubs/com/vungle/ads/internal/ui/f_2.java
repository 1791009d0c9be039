/* Stand-in for the Vungle SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.vungle.ads.internal.ui;

public class f_2 {
    public static void b(com.vungle.ads.internal.ui.f_2 a, android.webkit.WebView view) {}
}
