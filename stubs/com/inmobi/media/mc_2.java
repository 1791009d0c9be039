/* Stand-in for an obfuscated internal of the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class mc_2 {
    public static void b(String a, java.util.Map<String, Object> b, com.inmobi.media.oc_2 c) {}
}
