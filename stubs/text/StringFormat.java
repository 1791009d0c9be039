/* Stand-in for a renamed string helper of an ad SDK (not served under this name) */
package text;

public class StringFormat {
    public static String concat(String text, int value) { return text + value; }
}
