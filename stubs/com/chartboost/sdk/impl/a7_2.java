/* Stand-in for an obfuscated internal of the Chartboost SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.chartboost.sdk.impl;

public class a7_2 {
    public static void c(com.chartboost.sdk.callbacks.InterstitialCallback a, com.chartboost.sdk.ads.Interstitial b) {}
    public static void a(com.chartboost.sdk.callbacks.InterstitialCallback a, com.chartboost.sdk.ads.Interstitial b) {}
}
