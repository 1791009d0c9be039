/* Stand-in for an obfuscated internal of the Chartboost SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.chartboost.sdk.impl;

public class d_2 {
    public static void a(com.chartboost.sdk.callbacks.AdCallback a, com.chartboost.sdk.ads.Ad b, String c) {}
    public static void a(com.chartboost.sdk.ads.Ad a, com.chartboost.sdk.callbacks.AdCallback b, String c, com.chartboost.sdk.impl.d_2 d) {}
    public static void b(com.chartboost.sdk.ads.Ad a, com.chartboost.sdk.callbacks.AdCallback b, String c, com.chartboost.sdk.impl.d_2 d) {}
}
