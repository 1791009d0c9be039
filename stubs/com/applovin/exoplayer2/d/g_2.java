/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.d;

public class g_2 {
    public static class a_2 {
        public void hI() {}
        public void hG() {}
        public static void a(com.applovin.exoplayer2.d.g_2.a_2 a, com.applovin.exoplayer2.d.g_2 b, Exception e) {}
        public static void b(com.applovin.exoplayer2.d.g_2.a_2 a, com.applovin.exoplayer2.d.g_2 b, int code) {}
        public static void c(com.applovin.exoplayer2.d.g_2.a_2 a, com.applovin.exoplayer2.d.g_2 b) {}
        public static void f(com.applovin.exoplayer2.d.g_2.a_2 a, com.applovin.exoplayer2.d.g_2 b) {}
    }
}
