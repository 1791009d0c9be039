/*
 * Bids for a BidMachine banner. The request builder picks a banner size from the requested ad size
 * and registers this object as listener, and each auction outcome is passed to dispatchResult in
 * the base class. Once the bid is won, createAd wraps that same BannerRequest in a
 * BidMachineBannerAd.
 */
package com.velvovik.adapters.bidmachine

import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationAd
import io.bidmachine.AdRequest
import io.bidmachine.banner.BannerRequest
import io.bidmachine.banner.BannerSize
import io.bidmachine.models.AuctionResult
import io.bidmachine.models.RequestBuilder
import io.bidmachine.utils.BMError
import ads.AdSize

internal class BidMachineBannerRequest(id: String?, data: AdRequestData)
    : BidMachineRequest(id, 1, data), AdRequest.AdRequestListener<BannerRequest> {

    override fun reset() {
        // The request is read and detached before super.reset, because the base reset sets
        // adRequest to null, and later auction callbacks would otherwise still reach this object.
        val adRequest = adRequest as? BannerRequest
        adRequest?.removeListener(this)
        super.reset()
    }

    override fun createAd(): MediationAd?
        = BidMachineBannerAd(placementId, adRequest as BannerRequest)

    override fun createRequestBuilder(
        request: BidRequest
    ): RequestBuilder<*, *> = BannerRequest.Builder()
        .setSize(
            when (request.adSize?.toStandardSize()) {
                AdSize.MEDIUM_RECTANGLE -> BannerSize.Size_300x250
                AdSize.LEADERBOARD -> BannerSize.Size_728x90
                else -> BannerSize.Size_320x50
            }
        )
        .setListener(this)

    override fun onRequestSuccess(
        request: BannerRequest,
        result: AuctionResult
    ) = dispatchResult(result, null)

    override fun onRequestFailed(
        request: BannerRequest,
        error: BMError
    ) = dispatchResult(null, error)

    /**
     * Expiry passes neither price nor error, so the result has a null price and a null status.
     */
    override fun onRequestExpired(request: BannerRequest)
        = dispatchResult(null, null)
}
