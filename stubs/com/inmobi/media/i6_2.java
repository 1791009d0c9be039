/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class i6_2 {
    public static void a(com.inmobi.media.i6_2 a, com.inmobi.media.g9_2 b) {}
}
