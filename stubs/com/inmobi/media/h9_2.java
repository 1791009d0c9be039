/* Stand-in for an obfuscated internal of the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class h9_2 {
    public static void a(com.inmobi.media.h9_2 a, android.view.View v) {}
}
