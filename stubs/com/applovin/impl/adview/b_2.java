/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.adview;

public class b_2 {
    public static void n(com.applovin.impl.adview.b_2 a, com.applovin.sdk.AppLovinAd b) {}
    public static void l(com.applovin.impl.adview.b_2 a, android.view.MotionEvent b) {}
}
