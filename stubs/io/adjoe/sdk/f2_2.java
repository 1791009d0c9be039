/* Stand-in for an obfuscated internal of the adjoe SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package io.adjoe.sdk;

public class f2_2 {
    public static io.adjoe.sdk.f2_2 y(android.content.Context context) { return new io.adjoe.sdk.f2_2(); }
    public void r(android.content.Context context, String name, String category, Object a, Object b, Object c, boolean d) {}
}
