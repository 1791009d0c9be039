// Stand-in for the BidMachine SDK (see io/bidmachine/BidMachine.kt): auction models.
package io.bidmachine.models

import io.bidmachine.AdRequest
import io.bidmachine.PriceFloorParams
import io.bidmachine.TargetingParams

class AuctionResult(val price: Double, val creativeId: String?)

/** Builds an [AdRequest] of one format. */
abstract class RequestBuilder<Self : RequestBuilder<Self, R>, R : AdRequest<R, *>> {
    protected var floors: PriceFloorParams? = null
    protected var listener: AdRequest.AdRequestListener<R>? = null

    @Suppress("UNCHECKED_CAST")
    private fun self(): Self = this as Self

    fun setPlacementId(id: String?): Self = self()
    fun setLoadingTimeOut(timeoutMs: Int): Self = self()
    fun setSessionAdParams(params: Any?): Self = self()
    fun setTargetingParams(params: TargetingParams?): Self = self()

    fun setPriceFloorParams(params: PriceFloorParams?): Self {
        floors = params
        return self()
    }

    fun setListener(listener: AdRequest.AdRequestListener<R>?): Self {
        this.listener = listener
        return self()
    }

    abstract fun build(): R
}
