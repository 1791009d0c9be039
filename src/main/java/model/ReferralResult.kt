package model

import app.payout.PayoutRequestResponse
import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to FACE_ID_SEND_PAYOUT_FACE: the scan verdict and the payout request's outcome.
 */
data class ReferralResult(
    @SerializedName("is_successful") private val successful: Boolean,
    @SerializedName("is_valid") private val valid: Boolean,
    @SerializedName("scan_result_blob") private val blob: String,
    @SerializedName("payload") val payload: PayoutRequestResponse,
) {
    fun isSuccessful() = successful
    fun isValid() = valid
    fun scanResultBlob() = blob
    fun response() = payload
}
