package com.applovin.exoplayer2.a

import com.jalvolia.sdk.JalvoLiaFaceScanProcessor
import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback
import com.jalvolia.sdk.JalvoLiaSessionResult
import faceid.FaceIdResult
import kotlinx.coroutines.channels.ProducerScope

/** The face-scan session's processor: hands the scan of session [sessionId] to the waiting flow. */
class f_2(
    private val sessionId: String,
    private val scope: ProducerScope<FaceIdResult?>,
) : JalvoLiaFaceScanProcessor {
    override fun processSessionWhileJalvoLiaSDKWaits(result: JalvoLiaSessionResult, callback: JalvoLiaFaceScanResultCallback) {
        scope.trySend(FaceIdResult(result, callback))
        scope.close()
    }
}
