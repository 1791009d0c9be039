/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class a8_2 {
    public static void a(com.inmobi.media.a8_2 a, com.inmobi.media.ae_2 b) {}
}
