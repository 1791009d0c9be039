/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.h;

public class u_2 {
    public static class a_2 { public static com.applovin.exoplayer2.h.s_2 b(com.applovin.exoplayer2.e.l_2 extractors) { return null; } }
}
