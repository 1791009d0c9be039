/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk.utils;

public class m_2 {
    public static void o(com.applovin.sdk.AppLovinAdRewardListener a, com.applovin.sdk.AppLovinAd b, java.util.Map<?, ?> c) {}
    public static void O(com.applovin.adview.AppLovinAdViewEventListener a, com.applovin.sdk.AppLovinAd b, com.applovin.adview.AppLovinAdView c) {}
    public static void G(com.applovin.sdk.AppLovinAdDisplayListener a, com.applovin.sdk.AppLovinAd b) {}
    public static void j(com.applovin.sdk.AppLovinAdClickListener a, com.applovin.sdk.AppLovinAd b) {}
    public static void P(com.applovin.sdk.AppLovinPostbackListener a, String b) {}
    public static void q(com.applovin.sdk.AppLovinAdDisplayListener a, com.applovin.sdk.AppLovinAd b) {}
    public static void D(com.applovin.sdk.AppLovinAdVideoPlaybackListener a, com.applovin.sdk.AppLovinAd b) {}
}
