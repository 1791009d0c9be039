package faceid

import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback
import com.jalvolia.sdk.JalvoLiaSessionResult
import model.ReferralData

/** A finished face scan: the data the backend checks, and the SDK's callback that ends the scan. */
class FaceIdResult(
    private val data: ReferralData,
    private val callback: JalvoLiaFaceScanResultCallback,
) {
    constructor(result: JalvoLiaSessionResult, callback: JalvoLiaFaceScanResultCallback) : this(
        ReferralData(
            result.sessionId,
            result.faceScanBase64,
            result.auditTrailBase64,
            result.lowQualityAuditTrailBase64,
        ),
        callback,
    )

    fun referralData() = data

    fun callback() = callback
}
