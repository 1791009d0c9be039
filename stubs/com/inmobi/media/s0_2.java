/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class s0_2 {
    public static void a(com.inmobi.media.s0_2 a) {}
}
