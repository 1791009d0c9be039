/* Stand-in for an obfuscated internal of the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.media;

public class h2_2 {
    public static class b_2 { public static void a(com.inmobi.media.f2_2 a, com.inmobi.media.h2_2.b_2 b, android.os.Handler c) {} }
}
