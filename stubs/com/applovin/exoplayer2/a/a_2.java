/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.a;

public class a_2 {
    public static void i0(com.applovin.exoplayer2.a.b_2 listener, com.applovin.exoplayer2.l.m_2 flags) {}
}
