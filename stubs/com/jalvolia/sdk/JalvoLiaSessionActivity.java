/*
 * Stand-in for the JalvoLia face-scan screen: there is no camera, so a session hands the processor
 * a completed result at once, with no images, unless the SDK was never initialized,
 * in which case the processor gets nothing.
 */
package com.jalvolia.sdk;

import android.app.Activity;

public final class JalvoLiaSessionActivity {
    private JalvoLiaSessionActivity() {
    }

    public static void createAndLaunchSession(Activity activity, JalvoLiaFaceScanProcessor processor, String sessionId) {
        if (!JalvoLiaSDK.initialized) return;
        processor.processSessionWhileJalvoLiaSDKWaits(new JalvoLiaSessionResult(),
                new JalvoLiaFaceScanResultCallback());
    }
}
