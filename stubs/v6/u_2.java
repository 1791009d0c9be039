/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package v6;

public interface u_2 {
    void C(int windowIndex, v6.s_2.b_2 periodId, v6.p_2 loadData);

    void q(int windowIndex, v6.s_2.b_2 periodId);

    class a_2 {
        public int a;
        public v6.s_2.b_2 b;
    }
}
