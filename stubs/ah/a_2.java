/* Stand-in for an obfuscated string helper of a library the app embeds (not served): joins the parts it is given */
package ah;

public class a_2 {
    public static String j(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) text.append(part);
        return text.toString();
    }
}
