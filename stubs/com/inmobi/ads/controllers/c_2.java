/* Stand-in for an obfuscated internal of the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.ads.controllers;

public class c_2 {
    public static void z(com.inmobi.ads.controllers.c_2 a, com.inmobi.ads.AdMetaInfo b) {}
}
