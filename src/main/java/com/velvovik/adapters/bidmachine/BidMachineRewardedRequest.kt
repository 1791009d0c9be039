/*
 * Bids for a BidMachine rewarded ad. Its builder only registers this object as listener, and the
 * base class adds the shared settings and starts the auction. Outcomes reach dispatchResult, and
 * createAd wraps the won RewardedRequest in a BidMachineRewardedAd.
 */
package com.velvovik.adapters.bidmachine

import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationAd
import io.bidmachine.AdRequest
import io.bidmachine.models.AuctionResult
import io.bidmachine.models.RequestBuilder
import io.bidmachine.rewarded.RewardedRequest
import io.bidmachine.utils.BMError

internal class BidMachineRewardedRequest(id: String?, data: AdRequestData)
    : BidMachineRequest(id, 4, data), AdRequest.AdRequestListener<RewardedRequest> {

    override fun reset() {
        // The listener is removed before super.reset sets adRequest to null.
        val adRequest = adRequest as? RewardedRequest
        adRequest?.removeListener(this)
        super.reset()
    }

    /**
     * The cast throws unless requestBid stored a RewardedRequest.
     */
    override fun createAd(): MediationAd? = BidMachineRewardedAd(
        placementId, adRequest as RewardedRequest
    )

    override fun createRequestBuilder(
        request: BidRequest
    ): RequestBuilder<*, *> = RewardedRequest.Builder().setListener(this)

    override fun onRequestSuccess(
        request: RewardedRequest,
        result: AuctionResult
    ) = dispatchResult(result, null)

    override fun onRequestFailed(
        request: RewardedRequest,
        error: BMError
    ) = dispatchResult(null, error)

    /**
     * Expiry is reported with a null price and a null error.
     */
    override fun onRequestExpired(request: RewardedRequest) {
        dispatchResult(null, null)
    }
}
