package app.service

import com.google.gson.annotations.SerializedName

/**
 * The user's earn-service switcher (service_switcher): whether it is on, and what each of the two
 * configured services offers.
 */
data class ServiceSwitcherState(
    @SerializedName("enabled") val hasPremium: Boolean,
    @SerializedName("first") val premiumInfo: ServiceAvailabilityState,
    @SerializedName("second") val welcomeBonusInfo: ServiceAvailabilityState,
)
