/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package l7;

public class g_2 {
    /** Opens the condition; nothing waits on it here. */
    public void d() {}
}
