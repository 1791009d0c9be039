/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class cb {
    public static void b(com.inmobi.media.cb a) {}
}
