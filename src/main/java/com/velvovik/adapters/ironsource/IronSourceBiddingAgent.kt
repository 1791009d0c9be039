/*
 * Runs an IronSource bid. requestBid creates the agent for the format, sets the request's bid
 * floor as the SDK waterfall floor for that ad unit, and starts the agent's load. When the agent
 * reports a load, onAgentLoaded reads its AdInfo through AdInfoHolder and derives a price and
 * accuracy, from reported revenue or from fallbacks. It then stores the BidResponse and passes the
 * agent on to the base class. bidFloor carries the floor from requestBid into the fallback price.
 */
package com.velvovik.adapters.ironsource

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.WaterfallConfiguration
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.bidding.BidAdRequest
import com.velvovik.mediation.bidding.BidResponse

internal class IronSourceBiddingAgent(id: String, type: Int, data: AdRequestData)
    : BidAdRequest(id, type, data) {

    /**
     * Throws if read before requestBid has attached an agent.
     */
    override val agent: MediationAd
        get() = currentAgent!!

    private var bidFloor: Double = 0.0

    override fun isAdCached(): Boolean {
        return super.isAdCached() && currentAgent?.isAdCached() == true
    }

    override fun onAgentLoaded(agent: MediationAd) {
        // Callbacks from any agent other than the current one are ignored.
        if (currentAgent != agent) return
        val accessor = agent as? AdInfoHolder
        val adInfo = accessor?.getAdInfo()
        // Without AdInfo no price can be derived, so the load is turned into a failure.
        if (adInfo == null || accessor == null) {
            agent.onAdFailedToLoad("Loaded but ad info is null", 0)
            return
        }
        sourceNetwork = IronSourceUtils.mapNetworkName(adInfo.adNetwork)

        // Writing these back makes the agent's network and identifier report the network and
        // instance that actually served the ad.
        accessor.setNetworkName(sourceNetwork)
        accessor.setInstanceId(adInfo.instanceId)

        val revenue = adInfo.revenue
        // For example, revenue 0.0025 gives price 2.5. Precision "BID" sets accuracy 1, and any
        // other precision sets 0.
        val price = if (revenue != null && revenue > 0.0) {
            priceAccuracy = if (adInfo.precision == "BID") 1 else 0
            // Revenue is reported per impression, the bid is a CPM
            revenue * 1000.0
        } else {
            agent.warning("Loaded with unknown price from ${adInfo.adNetwork} with encrypted CPM ${adInfo.encryptedCPM}")
            priceAccuracy = 2
            // Unknown revenue sets accuracy 2. Facebook uses findNetworkCpm; any other network
            // uses fallbackCpm if positive, else 0.001. The result is never below bidFloor, so
            // fallbackCpm 0 with a floor of 0.5 gives 0.5.
            val cpm = if (sourceNetwork == "Facebook") {
                findNetworkCpm(format, "Facebook")
            } else fallbackCpm.takeIf { it > 0.0 } ?: 0.001
            maxOf(cpm, bidFloor)
        }
        // The result is set and applied before the base class is told of the load.
        result = BidResponse(price)
        applyBidResult()
        super.onAgentLoaded(agent)
    }

    override fun requestBid(request: BidRequest) {
        sourceNetwork = "IronSource"
        val agent: MediationAd = when (format) {
            1 -> IronSourceBannerAgent(placementId)
            2 -> IronSourceInterstitialAgent(placementId)
            4 -> IronSourceRewardedAgent(placementId)
            else -> throw NoWhenBranchMatchedException()
        }
        attachAgent(agent)
        // The listener is set before beginRequest so load callbacks reach onAgentLoaded.
        agent.loadListener = this

        bidFloor = request.bidFloor()
        // A floor of zero or less sends an empty configuration instead of a zero floor.
        val waterfall = if (bidFloor > 0.0) {
            WaterfallConfiguration.builder().setFloor(bidFloor).build()
        } else WaterfallConfiguration.empty()

        val adUnit = when (format) {
            1 -> IronSource.AD_UNIT.BANNER
            2 -> IronSource.AD_UNIT.INTERSTITIAL
            4 -> IronSource.AD_UNIT.REWARDED_VIDEO
            8 -> IronSource.AD_UNIT.NATIVE_AD
            else -> throw NoWhenBranchMatchedException()
        }
        // The configuration is set on the static IronSource API per ad unit, before the agent
        // starts loading.
        IronSource.setWaterfallConfiguration(waterfall, adUnit)
        agent.beginRequest()
    }
}
