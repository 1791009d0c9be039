/*
 * Holds the optional list of app offers read from campaign data, null when absent.
 */
package app.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fentavio.tellalio.data.entity.AppCampaignsData")
data class AppCampaignsData(
    @SerialName("campaigns") var campaigns: List<AppItem>? = null,
)
