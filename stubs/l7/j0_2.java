/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package l7;

public class j0_2 {
    /** The device's API level. */
    public static final int a = android.os.Build.VERSION.SDK_INT;
}
