/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk.a;

public class b_2 {
    public static void e(com.applovin.impl.sdk.a.b_2 a) {}
}
