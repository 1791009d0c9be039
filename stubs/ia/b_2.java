/* Stand-in for an obfuscated callback interface of a library the app embeds (not served): only the member that the project's merged dispatchers implement */
package ia;

public interface b_2 {
    void b();
}
