/* Stand-in for an obfuscated internal of the adjoe SDK (its app protection part) (not served): only the members that the project's merged dispatchers name; it does nothing */
package io.adjoe.protection;

public class c_2 {
    public static class i { public static void d(org.json.JSONObject a, android.content.Context b, String c, protection.ResultListener d) {} }
}
