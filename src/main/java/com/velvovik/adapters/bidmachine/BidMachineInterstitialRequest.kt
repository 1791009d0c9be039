/*
 * Bids for a BidMachine interstitial. Its builder only registers this object as listener, since
 * placement, floor and targeting are added by the base class. Auction outcomes go to
 * dispatchResult, and createAd reuses the won InterstitialRequest to build a
 * BidMachineInterstitialAd.
 */
package com.velvovik.adapters.bidmachine

import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationAd
import io.bidmachine.AdRequest
import io.bidmachine.interstitial.InterstitialRequest
import io.bidmachine.models.AuctionResult
import io.bidmachine.models.RequestBuilder
import io.bidmachine.utils.BMError

internal class BidMachineInterstitialRequest(id: String?, data: AdRequestData)
    : BidMachineRequest(id, 2, data), AdRequest.AdRequestListener<InterstitialRequest> {

    override fun reset() {
        // The request is detached before super.reset sets adRequest to null.
        val adRequest = adRequest as? InterstitialRequest
        adRequest?.removeListener(this)
        super.reset()
    }

    /**
     * The cast throws if adRequest is null or is not an InterstitialRequest.
     */
    override fun createAd(): MediationAd? = BidMachineInterstitialAd(
        placementId, adRequest as InterstitialRequest
    )

    override fun createRequestBuilder(
        request: BidRequest
    ): RequestBuilder<*, *> = InterstitialRequest.Builder().setListener(this)

    override fun onRequestSuccess(
        request: InterstitialRequest,
        result: AuctionResult
    ) = dispatchResult(result, null)

    override fun onRequestFailed(
        request: InterstitialRequest,
        error: BMError
    ) = dispatchResult(null, error)

    override fun onRequestExpired(request: InterstitialRequest) {
        // On expiry no price and no error are passed on.
        dispatchResult(null, null)
    }
}
