package faceid

import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback
import model.ReferralData

/** A finished face scan: the data the backend checks, and the SDK's callback that ends the scan. */
class FaceIdResult(
    private val data: ReferralData,
    private val callback: JalvoLiaFaceScanResultCallback,
) {
    fun referralData() = data

    fun callback() = callback
}
