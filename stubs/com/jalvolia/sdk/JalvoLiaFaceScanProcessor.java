/* Stand-in for the JalvoLia face-scan SDK: what receives a finished scan. */
package com.jalvolia.sdk;

public interface JalvoLiaFaceScanProcessor {
    void processSessionWhileJalvoLiaSDKWaits(JalvoLiaSessionResult result, JalvoLiaFaceScanResultCallback callback);
}
