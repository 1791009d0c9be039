/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package l7;

public class a_2 {
    /** Fails when the state does not hold. */
    public static void e(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
