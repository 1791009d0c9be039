/* Stand-in for an obfuscated internal of ExoPlayer as an ad SDK embeds it (not in the served ExoPlayer): only the members that media.factory names */
package com.google.android.exoplayer2.drm;

public class e_2 {
    public static class a_2 {
        public void b() {}
        public void c() {}
    }
}
