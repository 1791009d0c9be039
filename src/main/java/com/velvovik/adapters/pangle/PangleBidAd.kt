/*
 * Wraps a Pangle ad in a client-bidding request. requestBid creates the agent for the format,
 * attaches it and starts its load with this object as load listener. When that agent loads,
 * onAgentLoaded reads the price from the Pangle ad's media extra info and stores it as the bid
 * result before passing the load on. createAd returns the same agent. sendNotice forwards wins and
 * losses to the ad as PAGClientBidding, mapping loss reasons and winner names to Pangle's strings.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.bidding.BidAdRequest
import com.velvovik.mediation.bidding.BidNotice
import com.velvovik.mediation.bidding.BidResponse
import org.json.JSONObject
import java.util.Locale

internal class PangleBidAd(placementId: String, format: Int, data: AdRequestData
) : BidAdRequest(placementId, format, data) {

    /**
     * Bit 8 flags native; e.g. format 9 is 1 plus 8, a native request in the banner slot.
     */
    private val isNative = format and 8 == 8

    override fun requestBid(request: BidRequest) {
        // Bit 8 is cleared before matching, so format 9 selects branch 1.
        val agent = when (format and 8.inv()) {
            1 -> {
                if (isNative) PangleNativeAd(placementId)
                else PangleBannerAd(placementId)
            }
            2 -> PangleInterstitialAd(placementId)
            4 -> PangleRewardedAd(placementId)
            else -> throw NoWhenBranchMatchedException()
        }
        attachAgent(agent)
        agent.loadListener = this
        agent.beginRequest()
    }

    override fun createAd(): MediationAd = agent!!

    override fun isAdCached(): Boolean = super.isAdCached()
            && agent?.isAdCached() == true

    override fun onAgentLoaded(agent: MediationAd) {
        // Callbacks from an agent that is no longer attached are ignored.
        if (this.agent != agent) return
        val pangleAd = (agent as? PangleAdProvider)?.pangleAd
            ?: return agent.onAdFailedToLoad("Ad id null", 0)
        val priceInfo = pangleAd.mediaExtraInfo
        // Missing or empty extra info fails the load with code 6.
        if (pangleAd.mediaExtraInfo.isNullOrEmpty()) {
            return agent.onAdFailedToLoad("Not bidding placement", 6)
        }
        // e.g. {"price": 1.5} gives 1.5; a missing or non-numeric price gives 0.0.
        val price = (priceInfo["price"] as? Number)?.toDouble() ?: 0.0
        result = BidResponse(price)
        // The result is applied before super so the base class already holds the price when it
        // handles the load.
        applyBidResult()
        super.onAgentLoaded(agent)
    }

    override fun sendNotice(notice: BidNotice) {
        val notifier = (agent as? PangleAdProvider)
            ?.pangleAd as? PAGClientBidding
        if (notifier == null) {
            JSONObject().put("error", "Bid client is null")
        } else if (notice.isWin()) {
            notifier.win(notice.price)
        } else if (isAdLoaded) {
            // Loss reason codes expected by Pangle client bidding
            val reason = when (notice.reason) {
                // Reasons 2 and 100 pass through, 102 and 103 both become "102", and all others
                // become "1".
                2 -> "2"
                100 -> "100"
                102, 103 -> "102"
                else -> "1"
            }
            // Four known names map to short codes, and any other name is lower-cased, e.g. "Unity"
            // becomes "unity".
            val bidder = when (notice.winner) {
                "AppLovin" -> "applovin"
                "AdMob" -> "admob"
                "Facebook" -> "fan"
                "IronSource" -> "is"
                else -> notice.winner.lowercase(Locale.ENGLISH)
            }
            notifier.loss(notice.price, reason, bidder)
            disposeAd()
        }
        // finish runs on every path, including a missing bid client.
        notice.finish()
    }
}
