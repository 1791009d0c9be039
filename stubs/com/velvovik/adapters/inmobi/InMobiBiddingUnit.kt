// Stand-in for the mediation SDK's InMobi bidding adapter (an ad network adapter; the tree does not
// have it): the members the merged dispatchers name. InMobi serves nothing here, so a bid
// request gets no bid.
package com.velvovik.adapters.inmobi

import android.content.Context
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.bidding.BidAdRequest

class InMobiBiddingUnit(id: String?, format: Int, data: AdRequestData) : BidAdRequest(id, format, data) {
    /** The agent that asks InMobi for a bid. */
    @JvmField var s: Any? = null

    /** The network that won the bid. */
    @JvmField var t: String? = null

    interface BiddingAgent {
        fun b(context: Context, unit: InMobiBiddingUnit)
    }

    override fun requestBid(request: BidRequest) = onRequestFailed("No bid", 3, -1)

    /** Prepares the won bid's ad; there is none here. */
    fun o() {}
}
