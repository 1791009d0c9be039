/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.a;

public class a_2 {
    public static void i0(com.applovin.exoplayer2.a.b_2 listener, com.applovin.exoplayer2.l.m_2 flags) {}
    public static void F(com.applovin.exoplayer2.a.b_2.a_2 a, String b, com.applovin.exoplayer2.a.b_2 c) {}
    public static void S(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.c.e_2 b, com.applovin.exoplayer2.a.b_2 c) {}
    public static void k(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.am b, com.applovin.exoplayer2.a.b_2 c) {}
    public static void w(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.m.o_2 b, com.applovin.exoplayer2.a.b_2 c) {}
    public static void h0(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.h.m_2 b, com.applovin.exoplayer2.a.b_2 c) {}
    public static void Q(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.a.b_2 b) {}
}
