/* Stand-in for an obfuscated internal of the a library the app embeds (a null check) (not served): only the members that the project's merged dispatchers name; it does nothing */
package a1;

public class b_2 {
    public static void q(Object value) {}
}
