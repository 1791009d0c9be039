/* Stand-in for an obfuscated internal of ExoPlayer (package-private in the served library, so not reachable under a public name): only the members that the project's merged dispatchers name; it does nothing */
package u5;

public class g0_2 {
    public interface e_2 {
    }

    public static class d_2 {
        public c1_2 b = new c1_2();
        public int c;
        public boolean d;
        public int e;
        public boolean f;
        public int g;
    }

    public static void d(com.google.android.exoplayer2.PlayerMessage message) throws com.google.android.exoplayer2.ExoPlaybackException {}
}
