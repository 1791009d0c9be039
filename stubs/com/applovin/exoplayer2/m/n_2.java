/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.m;

public class n_2 {
    public static class a_2 { public static void i(com.applovin.exoplayer2.m.n_2.a_2 a, com.applovin.exoplayer2.v_2 b, com.applovin.exoplayer2.c.h_2 c) {} public static void j(com.applovin.exoplayer2.m.n_2.a_2 a, com.applovin.exoplayer2.m.o_2 b) {} public static void c(com.applovin.exoplayer2.m.n_2.a_2 a, com.applovin.exoplayer2.c.e_2 b) {} public static void b(com.applovin.exoplayer2.m.n_2.a_2 a, String b) {} public static void d(com.applovin.exoplayer2.m.n_2.a_2 a, Exception b) {} }
}
