package app.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The descriptor keeps the entity's original qualified name.
@Serializable
@SerialName("com.fentavio.tellalio.data.entity.UserInfo")
data class UserInfo(
    @SerialName("ad_id")
    val advertisingId: String,
    @SerialName("user_id")
    val userId: String,
    @SerialName("device_id")
    val deviceId: String
)
