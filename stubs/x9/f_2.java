/* Stand-in for an obfuscated internal of a library the app embeds (an asynchronous state machine; not served): only the members that the project's merged dispatchers name; it does nothing */
package x9;

public class f_2 {
    public f_2(x9.b_2 kind, Object data, long time) {}
}
