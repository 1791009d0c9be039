/* Stand-in for an obfuscated internal of the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class t7_2 {
    public static void a(com.inmobi.media.t7_2 a, android.view.View v) {}
}
