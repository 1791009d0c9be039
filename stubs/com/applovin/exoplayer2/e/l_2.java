/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.e;

public interface l_2 {
    com.applovin.exoplayer2.e.h_2[] createExtractors();
    com.applovin.exoplayer2.e.h_2[] a(android.net.Uri uri, java.util.Map headers);
}
