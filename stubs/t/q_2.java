/* Stand-in for an obfuscated internal of a library the app embeds (not served): only the members that the project's merged dispatchers name; it does nothing */
package t;

public class q_2 {
}
