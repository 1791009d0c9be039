/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.m.a;

public class i_2 {
    public static void a(com.applovin.exoplayer2.m.a.i_2 a) {}
}
