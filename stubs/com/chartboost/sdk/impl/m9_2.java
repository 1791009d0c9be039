/* Stand-in for an obfuscated internal of the Chartboost SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.chartboost.sdk.impl;

public class m9_2 {
    public static void a(com.chartboost.sdk.callbacks.RewardedCallback a, com.chartboost.sdk.ads.Rewarded b) {}
    public static void c(com.chartboost.sdk.callbacks.RewardedCallback a, com.chartboost.sdk.ads.Rewarded b) {}
    public static void b(com.chartboost.sdk.callbacks.RewardedCallback a, com.chartboost.sdk.ads.Rewarded b) {}
}
