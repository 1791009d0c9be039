/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.ui;

public class f_2 {
    public static void u(com.applovin.exoplayer2.ui.f_2 a) {}
}
