/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.h;

public class q_2 {
    public static class a_2 { public static void c(com.applovin.exoplayer2.h.q_2.a_2 a, com.applovin.exoplayer2.h.q_2 b, com.applovin.exoplayer2.h.m_2 c) {} public static void a(com.applovin.exoplayer2.h.q_2.a_2 a, com.applovin.exoplayer2.h.q_2 b, com.applovin.exoplayer2.h.j_2 c, com.applovin.exoplayer2.h.m_2 d) {} public static void e(com.applovin.exoplayer2.h.q_2.a_2 a, com.applovin.exoplayer2.h.q_2 b, com.applovin.exoplayer2.h.j_2 c, com.applovin.exoplayer2.h.m_2 d) {} }
}
