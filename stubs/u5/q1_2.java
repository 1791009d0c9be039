/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package u5;

public class q1_2 {
    /** Whether the timeline has no windows. */
    public boolean p() {
        return true;
    }

    public b_2 g(Object uid, b_2 period) {
        return period;
    }

    public static class b_2 {
        public long h;
    }
}
