/* Stand-in for an obfuscated internal of the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.ads.controllers;

public class b_2 {
    public static void a(com.inmobi.ads.controllers.b_2 a, com.inmobi.ads.AdMetaInfo b) {}
    public static void a(com.inmobi.ads.controllers.b_2 a, android.widget.RelativeLayout b) {}
}
