/* Stand-in for an obfuscated internal of the AppLovin SDK (its copy of ExoPlayer's assertions; not served): the null check the project's code calls */
package com.applovin.exoplayer2.l;

public class a_2 {
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
