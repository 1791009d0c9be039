/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package w5;

public class i_2 {
    public static class a_2 {
        public Dispatcher b = new Dispatcher();
    }

    public static class Dispatcher {
        public void j(y5.e_2 state) {}

        public void p(Exception error) {}
    }
}
