/* Stand-in for an obfuscated internal of the AppLovin SDK (its copy of ExoPlayer's utilities; not served): the value it is given, typed as the caller needs it */
package com.applovin.exoplayer2.l;

public class ai_2 {
    public static <T> T R(T value) {
        return value;
    }
}
