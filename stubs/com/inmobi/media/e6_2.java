/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class e6_2 {
    public static void b(com.inmobi.media.e6_2 a) {}
    public static void c(com.inmobi.media.e6_2 a, String b, String c) {}
}
