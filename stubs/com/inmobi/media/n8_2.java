/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class n8_2 {
    public static void a(java.lang.ref.WeakReference<?> ref) {}
    public static void a(com.inmobi.media.n8_2 a, com.inmobi.media.b8_2 b, android.view.View view) {}
    public static void a(com.inmobi.media.n8_2 a, com.inmobi.media.v8_2 b, android.view.ViewGroup c) {}
}
