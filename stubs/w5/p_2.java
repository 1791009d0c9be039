/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package w5;

public class p_2 {
    public static final Object d0 = new Object();
    public static int f0;
    public static java.util.concurrent.ExecutorService e0;
}
