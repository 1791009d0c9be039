/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.e.b;

public class b_2 {
    public static com.applovin.exoplayer2.e.h_2[] a() { return null; }
}
