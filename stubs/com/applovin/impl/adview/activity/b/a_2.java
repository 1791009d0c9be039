/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.adview.activity.b;

public class a_2 {
    public static void e(com.applovin.impl.adview.activity.b.a_2 a, android.view.View v) {}
    public static void h(com.applovin.impl.adview.p_2 a, Runnable r) {}
    public static void d(com.applovin.impl.adview.p_2 a, Runnable r) {}
}
