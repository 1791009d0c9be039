/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.privacy.a;

public class i_2 {
    public static void c(com.applovin.impl.privacy.a.i_2 a, com.applovin.impl.privacy.a.e_2 b, android.app.Activity c) {}
}
