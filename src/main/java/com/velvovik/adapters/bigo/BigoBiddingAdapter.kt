/*
 * Runs a bid for one Bigo placement. requestBid picks an agent by format, attaches it and starts
 * its request. When that agent loads, onAgentLoaded reads the price from the loaded ad's bid and
 * records it before the base handling. After the auction, sendNotice reports a win or loss to that
 * same bid object. createAd returns the attached agent, so requestBid must have run first.
 */
package com.velvovik.adapters.bigo

import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.bidding.BidAdRequest
import com.velvovik.mediation.bidding.BidNotice
import com.velvovik.mediation.bidding.BidResponse
import exceptions.UnsupportedAdTypeException
import org.json.JSONObject
import sg.bigo.ads.api.AdBid

internal class BigoBiddingAdapter(
    placementId: String?,
    adType: Int,
    settings: AdRequestData
) : BidAdRequest(placementId, adType, settings) {

    /**
     * This tests bit 8 of adType. For example, adType 9 sets it and adType 1 leaves it false.
     */
    private val nativeEnabled = adType and 8 == 8

    override fun onAgentLoaded(mediationAd: MediationAd) {
        // Loads from any agent other than the currently attached one are ignored.
        if (agent != mediationAd) return

        val ad = (mediationAd as? BigoAdHolder)?.getLoadedAd()
        if (ad == null) {
            mediationAd.onAdFailedToLoad("Ad is null", 0)
            return
        }

        val bid = ad.bid
        // An ad that loaded without a bid fails the load instead of producing a price.
        if (bid == null) {
            mediationAd.onAdFailedToLoad("Not bidding placement", 6)
            return
        }
        // The price is stored and applied before the base class is told about the load.
        result = BidResponse(bid.price)
        applyBidResult()

        super.onAgentLoaded(mediationAd)
    }

    override fun requestBid(request: BidRequest) {
        val ad: MediationAd = when (format) {
            // Format 1 becomes a native agent when the native bit is set and a banner agent
            // otherwise. Formats other than 1, 2 and 4 throw.
            1 -> if (nativeEnabled) {
                BigoNativeAgent(placementId)
            } else {
                BigoBannerAgent(placementId)
            }
            2 -> BigoInterstitialAgent(placementId)
            4 -> BigoRewardedAgent(placementId)
            else -> throw UnsupportedAdTypeException()
        }
        attachAgent(ad)
        // The listener is set before beginRequest so that even an early load reaches
        // onAgentLoaded.
        ad.loadListener = this
        ad.beginRequest()
    }

    /**
     * This throws NullPointerException if no agent has been attached.
     */
    override fun createAd(): MediationAd = agent!!

    override fun isAdCached(): Boolean = agent != null && super.isAdCached()

    override fun sendNotice(notice: BidNotice) {
        val bid: AdBid? = (agent as? BigoAdHolder)?.getLoadedAd()?.bid
        // Without a bid nothing is reported to Bigo, and the notice is only finished.
        if (bid == null) {
            val ext = JSONObject()
            ext.put("error", "Bid client is null")
        } else {
            // Network names as Bigo expects them
            val bidder = when (notice.winner) {
                "AppLovin" -> "Applovin"
                "IronSource" -> "ironSource"
                "Vungle" -> "Liftoff"
                else -> notice.winner
            }
            if (notice.isWin()) {
                bid.notifyWin(notice.price, bidder)
            } else {
                // A loss is reported only while an ad is loaded, and that ad is then disposed.
                // Reasons map as follows: 100 stays 100, 102 becomes 101, and 5 becomes 1.
                if (isAdLoaded) {
                    val reason = when (notice.reason) {
                        100 -> 100
                        101, 102, 103 -> 101
                        else -> 1
                    }
                    bid.notifyLoss(notice.price, bidder, reason)
                    disposeAd()
                }
            }
        }
        // The notice is finished on every path.
        notice.finish()
    }
}
