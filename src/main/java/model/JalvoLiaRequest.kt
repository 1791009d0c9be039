package model

import com.google.gson.annotations.SerializedName

/**
 * The face-scan SDK's keys as the backend sends them (FT_DATA, and face_id_init_data of a payout
 * request that needs a face check).
 */
data class JalvoLiaRequest(
    @SerializedName("production_key") val productionKey: String,
    @SerializedName("device_key_identifier") val deviceKeyIdentifier: String,
    @SerializedName("public_encryption_key") val publicEncryptionKey: String,
)
