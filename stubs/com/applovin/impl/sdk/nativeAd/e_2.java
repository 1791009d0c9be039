/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk.nativeAd;

public class e_2 {
    public static void c(com.applovin.impl.sdk.nativeAd.e_2 a, com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl b) {}
}
