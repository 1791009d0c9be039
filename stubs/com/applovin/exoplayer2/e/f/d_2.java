/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.e.f;

public class d_2 {
    public static boolean b(int majorVersion, int id0, int id1, int id2, int id3) { return false; }
}
