/* Stand-in for an obfuscated internal of the Chartboost SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.chartboost.sdk.impl;

public class w2_2 {
    public static void a(com.chartboost.sdk.impl.w2_2 a, String b, String c, com.chartboost.sdk.callbacks.StartCallback d) {}
}
