// Stand-in for the Mintegral (MBridge) SDK (see ../mbbid/out/BidOut.kt): ids, sizes and the ads of a
// won bid. They load nothing: every load fails with "no fill".
package com.mbridge.msdk.out

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class MBridgeIds(val placementId: String?, val unitId: String?) {
    var bidToken: String = ""
}

class BannerSize(val type: Int, val width: Int, val height: Int)

/** What a Mintegral ad tells its agent. */
interface MBBidAdListener {
    fun onLoadSuccess(ids: MBridgeIds)
    fun onLoadFailed(ids: MBridgeIds, message: String)
    fun onShow(ids: MBridgeIds)
    fun onClick(ids: MBridgeIds)
    fun onClose(ids: MBridgeIds, rewarded: Boolean)
}

/** A full-screen ad of a bid token: interstitial or rewarded. */
open class MBBidFullScreenHandler(val context: Context, val ids: MBridgeIds) {
    var listener: MBBidAdListener? = null

    fun loadFromBid(token: String) {
        Handler(Looper.getMainLooper()).post { listener?.onLoadFailed(ids, "No fill") }
    }

    fun isBidReady(): Boolean = false

    fun showFromBid(activity: Activity) {}
}

class MBBidNewInterstitialHandler(context: Context, ids: MBridgeIds) : MBBidFullScreenHandler(context, ids)

class MBBidRewardVideoHandler(context: Context, ids: MBridgeIds) : MBBidFullScreenHandler(context, ids)

/** A banner or native view of a bid token. */
class MBBannerView(context: Context) : FrameLayout(context) {
    var listener: MBBidAdListener? = null

    fun loadFromBid(ids: MBridgeIds, size: BannerSize?) {
        Handler(Looper.getMainLooper()).post { listener?.onLoadFailed(ids, "No fill") }
    }

    fun release() {
        listener = null
    }
}

/** A native ad's offer; none is ever served. */
class Campaign
