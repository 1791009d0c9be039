/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package u5;

public class y0_2 {
    public v6.u_2 h;

    public static class a_2 {
        public y0_2 this$0;
    }
}
