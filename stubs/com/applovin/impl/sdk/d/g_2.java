/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk.d;

public class g_2 {
    public static Object a(Long value) { return null; }
}
