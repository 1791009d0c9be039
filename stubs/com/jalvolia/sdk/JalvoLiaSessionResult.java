/* Stand-in for the JalvoLia face-scan SDK: a finished scan; the stand-in has no face images. */
package com.jalvolia.sdk;

public final class JalvoLiaSessionResult {
    public final String faceScanBase64 = "";
    public final JalvoLiaSessionStatus status = JalvoLiaSessionStatus.SESSION_COMPLETED_SUCCESSFULLY;
    /** The audit trail images, compressed: one empty image each. */
    public final String[] auditTrailCompressedBase64 = {""};
    public final String[] lowQualityAuditTrailCompressedBase64 = {""};

    JalvoLiaSessionResult() {
    }
}
