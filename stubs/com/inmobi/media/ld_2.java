/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class ld_2 {
    public static void e(android.content.Context context) {}
}
