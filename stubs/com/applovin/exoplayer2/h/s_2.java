/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.h;

public class s_2 {
    public interface a_2 { com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor(); }
}
