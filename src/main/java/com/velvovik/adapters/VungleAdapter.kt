package com.velvovik.adapters

import ads.AdSize
import com.velvovik.adapters.vungle.VungleBiddingRequest
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.bidding.BidAdRequest
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError

/**
 * Vungle bids through its OpenRTB endpoint: the settings give the app ("ApplicationID"), the
 * publisher ("PublisherID"), the endpoint ("EndPointID") and a placement per format ("reward_rtb", ...).
 */
class VungleAdapter : MediationAdapter("Vungle"), VungleAds.InitializationListener {

    override val adapterVersion: String get() = "7.4.0.0"

    override val isEarlyInit: Boolean get() = true

    override fun getNetworkClass() = VungleAds::class

    /** Banner, interstitial, rewarded and native. */
    override fun supportBidding(): Int = 1 or 2 or 4 or 8

    override fun prepareSettings(info: AdRequestData) {
        appID = info.parsedSettings.optString("ApplicationID", appID)
    }

    override fun initBidding(format: Int, info: AdRequestData, adSize: AdSize?): BidAdRequest? {
        val settings = info.parsedSettings
        val key = AdRequestData.getPlacementKey(info, "rtb", format, adSize, false) ?: return null
        val placement = settings.optString(key)
        if (placement.isEmpty()) return null
        return VungleBiddingRequest(format, info, placement, appID,
            settings.optString("PublisherID"), settings.optString("EndPointID"))
    }

    override fun initMain() {
        VungleAds.init(getContextService().getContext(), appID, this)
    }

    override fun isInitialized(): Boolean = VungleAds.isInitialized()

    override fun onSuccess() = onInitialized(null)

    override fun onError(error: VungleError) = onInitialized(error.errorMessage)
}
