/*
 * Stand-in for the JalvoLia face-scan SDK (not served): no camera, no liveness check. Initializing
 * succeeds when all three keys are given and fails otherwise, and reports at once.
 */
package com.jalvolia.sdk;

import android.content.Context;

public final class JalvoLiaSDK {
    static JalvoLiaCustomization customization;
    static boolean initialized;

    private JalvoLiaSDK() {
    }

    public abstract static class InitializeCallback {
        public abstract void onCompletion(boolean successful);
    }

    public static void setCustomization(JalvoLiaCustomization value) {
        customization = value;
    }

    public static void initializeInProductionMode(Context context, String productionKey, String deviceKeyIdentifier,
            String publicEncryptionKey, InitializeCallback callback) {
        initialized = !isEmpty(productionKey) && !isEmpty(deviceKeyIdentifier) && !isEmpty(publicEncryptionKey);
        callback.onCompletion(initialized);
    }

    /** The user agent the backend takes as the face-scan session's request; [sessionId] may be empty. */
    public static String createJalvoLiaAPIUserAgentString(String sessionId) {
        return "jalvolia-standin/1 (" + android.os.Build.MODEL + ")" + (isEmpty(sessionId) ? "" : " session/" + sessionId);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
