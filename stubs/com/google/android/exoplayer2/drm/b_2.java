/* Stand-in for an obfuscated internal of ExoPlayer's DRM support (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package com.google.android.exoplayer2.drm;

public class b_2 {
    public int p;
    public android.os.Looper t;
    public final java.util.Set<d_2> n = new java.util.HashSet<>();

    public Object e(android.os.Looper looper, Object eventDispatcher, player.TrackFormat format, boolean shouldReportAcquire) {
        return null;
    }

    public static class d_2 {
        public b_2 this$0;
        public boolean f;
        public Object d;
        public Object e;
    }
}
