/* Stand-in for the JalvoLia face-scan SDK: how the app ends a scan; the stand-in keeps the outcome. */
package com.jalvolia.sdk;

public final class JalvoLiaFaceScanResultCallback {
    /** The blob the scan was accepted with, "" when cancelled, null while open. */
    public String outcome;

    public void proceedToNextStep(String scanResultBlob) {
        outcome = scanResultBlob;
    }

    public void cancel() {
        outcome = "";
    }
}
