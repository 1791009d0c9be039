package faceid

import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback
import com.jalvolia.sdk.JalvoLiaSessionResult
import model.ReferralData

/** A finished face scan: the data the backend checks, and the SDK's callback that ends the scan. */
class FaceIdResult(
    private val result: JalvoLiaSessionResult,
    private val callback: JalvoLiaFaceScanResultCallback,
) {
    fun referralData() = ReferralData(
        result.sessionId,
        result.faceScanBase64,
        result.auditTrailBase64,
        result.lowQualityAuditTrailBase64,
    )

    fun callback() = callback
}
