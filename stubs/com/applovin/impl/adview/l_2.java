/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.adview;

public class l_2 {
    public static void d(com.applovin.impl.adview.l_2 a, com.applovin.impl.sdk.ad.e_2 b, t.q_2 c) {}
    public static void e(com.applovin.impl.adview.l_2 a, android.content.ComponentName b) {}
}
