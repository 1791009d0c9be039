/* Stand-in for an obfuscated internal of the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class c6_2 {
    public static void a(com.inmobi.media.c6_2 a, com.inmobi.media.eb_2 b, android.content.Context c) {}
}
