package model

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to FACE_ID_GET_SESSION.
 */
data class ReferralDetails(@SerializedName("session_id") private val sessionId: String) {
    fun sessionId() = sessionId
}
