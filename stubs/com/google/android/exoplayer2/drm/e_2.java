/* Stand-in for an obfuscated internal of ExoPlayer's DRM support as an ad SDK embeds it (the served library has it under a public name, but not with these obfuscated members): only the members that media.factory and the project's merged dispatchers name; it does nothing */
package com.google.android.exoplayer2.drm;

public interface e_2 {
    void x(int windowIndex, v6.s_2.b_2 periodId, Exception error);

    void A(int windowIndex, v6.s_2.b_2 periodId);

    class a_2 {
        public int a;
        public v6.s_2.b_2 b;

        public void b() {}

        public void c() {}
    }
}
