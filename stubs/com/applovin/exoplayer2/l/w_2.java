/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.l;

public class w_2 {
    public static class b_2 { }
    public static void a(com.applovin.exoplayer2.l.w_2 a, com.applovin.exoplayer2.l.w_2.b_2 b) {}
}
