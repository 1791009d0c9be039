/*
 * Serializable payload of installed app ids and advertiser apps, where user and device info may be
 * missing.
 */
package app.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdvertiserAppsData(
    @SerialName("install_app_ids")
    val installAppIds: List<String>,
    @SerialName("advertiser_apps")
    val advertiserApps: List<AdvertiserApp>,
    @SerialName("user")
    val userInfo: UserInfo? = null,
    val device: DeviceInfo? = null
) {

    /**
     * Builds an empty payload with no ids, no apps, and no user or device.
     */
    constructor() : this(emptyList(), emptyList(), null, null)
}
