/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package v6;

public class r_2 {
    public Object a;

    /** Whether the period is an ad. */
    public boolean a() {
        return false;
    }
}
