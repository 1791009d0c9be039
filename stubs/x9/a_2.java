/* Stand-in for an obfuscated internal of a library the app embeds (an asynchronous state machine; not served): only the members that the project's merged dispatchers name; it does nothing */
package x9;

public class a_2 {
    public static Object o;

    public boolean w() {
        return false;
    }

    public void l(x9.f_2 event, x9.h_2 state) {}
}
