package model

import com.google.gson.annotations.SerializedName

/**
 * The face-scan data sent as face_id_data (FACE_ID_GET_SESSION, FACE_ID_SEND_PAYOUT_FACE).
 */
data class ReferralData(
    @SerializedName("session") val session: String?,
    @SerializedName("face_scan") val faceScan: String?,
    @SerializedName("audit_trail_image") val auditTrailImage: String?,
    @SerializedName("low_quality_audit_trail_image") val lowQualityAuditTrailImage: String?,
)
