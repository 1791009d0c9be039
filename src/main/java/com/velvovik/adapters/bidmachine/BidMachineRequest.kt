/*
 * Base for BidMachine bidding requests. requestBid builds an SDK AdRequest through the subclass
 * builder, adds the shared settings and starts the auction. Subclasses send auction outcomes back
 * through dispatchResult, which posts them to AdsExecutor. The stored adRequest links the steps:
 * isAdCached needs it, sendNotice reports a win or a loss on it, and disposeAd and reset release
 * it. Subclass resets must detach their listeners before calling super.reset, which clears it.
 */
package com.velvovik.adapters.bidmachine

import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.bidding.BidAdRequest
import com.velvovik.mediation.bidding.BidNotice
import com.velvovik.sdk.base.AdsExecutor
import io.bidmachine.AdRequest
import io.bidmachine.PriceFloorParams
import io.bidmachine.TargetingParams
import io.bidmachine.models.AuctionResult
import io.bidmachine.models.RequestBuilder
import io.bidmachine.utils.BMError
import org.json.JSONObject

abstract class BidMachineRequest(
    id: String?,
    format: Int,
    data: AdRequestData
) : BidAdRequest(id, format, data) {

    /**
     * Set by requestBid and cleared by reset; disposeAd destroys it but leaves the field set.
     */
    var adRequest: AdRequest<*, *>? = null

    abstract fun createRequestBuilder(request: BidRequest): RequestBuilder<*, *>

    final override fun disposeAd() {
        adRequest?.destroy()
        super.disposeAd()
    }

    final override fun requestBid(
        request: BidRequest
    ) {
        // The floor is keyed by floorId with the value from bidFloor, and session params are set
        // to null. request() runs on the built object before it is stored in adRequest.
        adRequest = createRequestBuilder(request)
            .setPlacementId(placementId)
            .setLoadingTimeOut(10000)
            .setPriceFloorParams(PriceFloorParams().addPriceFloor(floorId, request.bidFloor()))
            .setSessionAdParams(null)
            // Targeting is sent only when at least one value was set
            .setTargetingParams(TargetingParams().let { params ->
                var used = false
                // Each present value sets used; an empty list leaves it false. With only storeUrl
                // set, the params carry that one value; with nothing set, null is passed.
                request.targeting.storeCategory?.let {
                    used = true
                    params.setStoreCategory(it)
                }
                request.targeting.storeUrl?.let {
                    used = true
                    params.setStoreUrl(it)
                }
                request.targeting.blockedCategories?.forEach {
                    used = true
                    params.addBlockedAdvertiserIABCategory(it)
                }
                request.targeting.blockedDomains?.forEach {
                    used = true
                    params.addBlockedAdvertiserDomain(it)
                }
                request.targeting.blockedApps?.forEach {
                    used = true
                    params.addBlockedApplication(it)
                }
                if (used) params else null
            }).build().also {
                it.request(request.context)
            }
    }

    override fun reset() {
        super.reset()
        adRequest = null
    }

    /**
     * True only when a bid object exists and the base class also reports the ad as cached.
     */
    final override fun isAdCached(): Boolean
        = adRequest != null && super.isAdCached()

    final override fun sendNotice(notice: BidNotice) {
        val adRequest = adRequest
        if (adRequest == null) {
            JSONObject().put("error", "Bid is null")
        } else if (notice.isWin()) {
            adRequest.notifyMediationWin()
        } else {
            adRequest.notifyMediationLoss(notice.winner, notice.price)
            disposeAd()
        }
        notice.finish()
    }

    /**
     * The result is posted to AdsExecutor before onRequestResult is called. The price comes from
     * the auction result, and the error becomes a BidResultStatus with its code and message.
     * Either may be null, as on expiry, where both are.
     */
    fun dispatchResult(result: AuctionResult?, error: BMError?) {
        AdsExecutor.post {
            onRequestResult(result?.price, error?.let {
                BidResultStatus(it.code, it.message)
            })
        }
    }
}
