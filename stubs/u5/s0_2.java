/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package u5;

public class s0_2 {
    public c_2 c = new c_2();

    public static class c_2 {
        public void s(Object timeline, v6.s_2.b_2 periodId) {}
    }
}
