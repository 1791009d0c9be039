/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk.e;

public class f_2 {
    public static void c(com.applovin.impl.sdk.e.f_2 a) {}
}
