package app.payout

import app.faceid.FaceIdInitData
import app.user.User

/**
 * Only state has no default; every other field is nullable and defaults to null.
 */
data class PayoutRequestResponse(
    @b9.c_2("state")
    val state: RequestState,
    @b9.c_2("user")
    val user: User? = null,
    @b9.c_2("face_id_init_data")
    val faceIdInitData: FaceIdInitData? = null,
    @b9.c_2("quarantine_time_millis")
    val quarantineTimeMillis: Long? = null
)
