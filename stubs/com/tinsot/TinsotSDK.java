/*
 * Stand-in for the Tinsot device-fingerprint SDK (not served): init() does nothing and the device
 * has no fingerprint id, so the offer wall sends no "fpid".
 */
package com.tinsot;

public final class TinsotSDK {
    private TinsotSDK() {
    }

    public static void init() {
    }

    public static String getRuId() {
        return "";
    }
}
