/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class d9_2 {
    public static void z(com.inmobi.media.d9_2 a) {}
    public static void B(com.inmobi.media.d9_2 a, com.inmobi.ads.AdMetaInfo info) {}
}
