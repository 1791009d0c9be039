package app.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The descriptor keeps the entity's original qualified name.
@Serializable
@SerialName("com.fentavio.tellalio.data.entity.RewardTrackResponse")
data class RewardTrackResponse(
    @SerialName("approve_ids")
    val approvedPackages: kotlin.collections.List<kotlin.String>? = null,
    @SerialName("blocked_ids")
    val blockedPackages: kotlin.collections.List<kotlin.String>? = null,
)
