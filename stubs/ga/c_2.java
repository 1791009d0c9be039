/* Stand-in for an obfuscated internal of the a library the app embeds (not served): only the members that the project's merged dispatchers name; it does nothing */
package ga;

public interface c_2 {
    void a();
}
