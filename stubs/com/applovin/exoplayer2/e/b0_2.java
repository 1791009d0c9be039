/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.e;

public class b0_2 {
    public static com.applovin.exoplayer2.e.h_2[] a(com.applovin.exoplayer2.e.l_2 factory, android.net.Uri uri, java.util.Map headers) { return null; }
    public static com.applovin.exoplayer2.e.h_2[] b() { return null; }
}
