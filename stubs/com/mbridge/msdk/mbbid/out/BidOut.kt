// Stand-in for the Mintegral (MBridge) SDK, which is not served: only the members the mediation
// adapters call. Its bidder never bids: every bid request fails with "no fill".
package com.mbridge.msdk.mbbid.out

import android.content.Context
import android.os.Handler
import android.os.Looper

class BannerBidRequestParams(
    val placementId: String?, val unitId: String?, val floorPrice: String?, val width: Int, val height: Int
)

interface BidListennning {
    fun onFailed(msg: String?)
    fun onSuccessed(bid: BidResponsed?)
}

class BidResponsed(val price: String, val bidToken: String) {
    fun sendWinNotice(context: Context?) {}
    fun sendLossNotice(context: Context?, code: BidLossCode) {}
}

class BidLossCode private constructor(val code: Int) {
    companion object {
        @JvmStatic fun bidTimeOut() = BidLossCode(2)
        @JvmStatic fun bidPriceNotHighest() = BidLossCode(102)
    }
}

class BidManager(val placementId: String?, val unitId: String?, val floorPrice: String?) {
    private var listener: BidListennning? = null

    constructor(params: BannerBidRequestParams) : this(params.placementId, params.unitId, params.floorPrice)

    fun setBidListener(listener: BidListennning?) {
        this.listener = listener
    }

    fun bid() {
        Handler(Looper.getMainLooper()).post { listener?.onFailed("No fill") }
    }
}
