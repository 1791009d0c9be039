/*
 * Gson model of the server's answer to a payout request. Only state is always expected; the other
 * fields come out null when the JSON leaves them out.
 */
package app.payout

import com.google.gson.annotations.SerializedName

import model.JalvoLiaRequest as FaceIdInitData
import app.user.User

data class PayoutRequestResponse(
    @SerializedName("state")
    val state: RequestState,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("face_id_init_data")
    val faceIdInitData: FaceIdInitData? = null,
    @SerializedName("quarantine_time_millis")
    val quarantineTimeMillis: Long? = null
)
