/* Stand-in for the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static void b(com.applovin.mediation.nativeAds.MaxNativeAd a, android.view.View v) {}
}
