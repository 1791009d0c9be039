/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package w8;

public class s_2 {
    public static class a_2 {
        public Object e() {
            return null;
        }
    }
}
