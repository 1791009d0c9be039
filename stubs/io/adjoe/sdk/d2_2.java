/* Stand-in for an obfuscated internal of the adjoe SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package io.adjoe.sdk;

public class d2_2 {
    public static void h(String tag, String message, Throwable error) {}
}
