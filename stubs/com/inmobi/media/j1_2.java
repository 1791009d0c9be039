/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class j1_2 {
    public static void a(com.inmobi.media.j1_2 a) {}
}
