/*
 * Stand-in for the Chartboost SDK's obfuscated logger (the SDK is not served): a warning and an
 * error line to the Android log.
 */
package com.chartboost.sdk.impl;

import android.util.Log;

public final class d7_2 {
    private d7_2() {
    }

    public static void a(String tag, String message) {
        Log.w(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
