/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package u5;

public class b0_2 {
    public int C;
    public int D;
    public boolean E;
    public int F;
    public c1_2 b0 = new c1_2();
    public int c0;
    public long d0;
    public final java.util.List<d_2> n = new java.util.ArrayList<>();
    public q1_2.b_2 m = new q1_2.b_2();

    public void x(c1_2 info, int changeReason, int suppressionReason, boolean positionDiscontinuity, int discontinuityReason, long periodDurationMs) {}

    public static class d_2 {
        public q1_2 b;
    }
}
