/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.adview;

public class s_2 {
    public static void f(com.applovin.impl.adview.s_2 a, com.applovin.sdk.AppLovinAd b) {}
    public static void h(com.applovin.impl.adview.s_2 a, android.content.Context b, com.applovin.adview.AppLovinFullscreenAdViewObserver c, android.view.ViewGroup d) {}
    public static void d(com.applovin.impl.adview.s_2 a, android.content.Context b) {}
}
