/*
 * Runs a Mintegral header bid for one ad unit and, once the bid returns, builds the matching
 * mediation ad. requestBid starts a BidManager with this object as its listener. The onFailed and
 * onSuccessed callbacks are posted onto AdsExecutor, and onSuccessed stores the BidResponsed
 * there. sendNotice later sends a win or loss notice on that stored response, using the
 * application context captured in requestBid. release clears the response, which also makes
 * isAdCached false.
 */
package com.velvovik.adapters.mintegral

import android.content.Context
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.bidding.BidAdRequest
import com.velvovik.mediation.bidding.BidNotice
import com.velvovik.sdk.base.AdsExecutor
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBridgeIds
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.json.JSONObject

internal class MintegralBannerBid(
    format: Int,
    data: AdRequestData,
    val mbIds: MBridgeIds,
    private val bannerSize: BannerSize?
) : BidAdRequest(mbIds.unitId, format, data), BidListennning {

    var context: Context? = null
    var bidResponse: BidResponsed? = null

    private var bidPending: Boolean = false

    override fun requestBid(request: BidRequest) {
        // Resets any bid token left on the shared ids from an earlier request before bidding
        // again.
        mbIds.bidToken = ""
        // Marks a win notice as owed for this bid; sendNotice clears it.
        bidPending = true
        // The application context is kept because the win and loss notices are sent long after
        // this call returns.
        context = request.context.applicationContext
        // A positive floor becomes a string with at most two decimals and a dot separator on every
        // device locale, e.g. 1.256 gives "1.26" and 0.5 gives "0.5"; a floor of zero or below
        // sends no price at all.
        val price = if (request.bidFloor() > 0.0) {
            DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
                .format(request.bidFloor())
        } else null
        // With a known size the bid carries width and height through BannerBidRequestParams;
        // without one the plain placement and unit constructor is used.
        val bidManager = if (bannerSize != null) {
            BidManager(
                BannerBidRequestParams(
                    mbIds.placementId, mbIds.unitId, price,
                    bannerSize.width, bannerSize.height
                )
            )
        } else {
            BidManager(mbIds.placementId, mbIds.unitId, price)
        }
        bidManager.setBidListener(this)
        bidManager.bid()
    }

    override fun createAd(): MediationAd {
        // Format 1 gives a banner ad when a size was supplied and a native ad otherwise, 2 an
        // interstitial, 4 a rewarded ad; any other value throws.
        return when (format) {
            1 -> {
                bannerSize?.let {
                    MintegralBannerAd(mbIds, it)
                } ?: MintegralNativeAd(mbIds)
            }
            2 -> MediationInterstitialAd(mbIds)
            4 -> MediationRewardedAd(mbIds)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun isAdCached(): Boolean = super.isAdCached() && bidResponse != null

    override fun sendNotice(notice: BidNotice) {
        if (notice.isWin()) {
            // A win notice is sent at most once per requestBid; a repeated win skips sending.
            if (!bidPending) {
                JSONObject().put("warning", "Notice already send")
            } else {
                bidPending = false
                bidResponse?.let {
                    it.sendWinNotice(context)
                } ?: JSONObject().put("error", "Bid is null")
            }
        } else if (isAdLoaded) {
            // A loss is reported only after the ad has loaded: reason 2 maps to a timeout code,
            // every other reason to price not highest, and the loaded ad is then disposed.
            bidPending = false
            val code = if (notice.reason == 2) {
                BidLossCode.bidTimeOut()
            } else {
                BidLossCode.bidPriceNotHighest()
            }
            bidResponse?.sendLossNotice(context, code)
            disposeAd()
        }
        // finish runs on every path, including repeated wins and losses that arrive before a load.
        notice.finish()
    }

    override fun onFailed(msg: String?) {
        AdsExecutor.post {
            onLoadRequestFailed(msg)
        }
    }

    /**
     * The response is stored on AdsExecutor before the base class is told, so isAdCached and
     * sendNotice see it.
     */
    override fun onSuccessed(bid: BidResponsed?) {
        AdsExecutor.post {
            bidResponse = bid
            onBidResponseReceived(null, 0.0, "Loaded empty bid")
        }
    }

    override fun release() {
        super.release()
        bidResponse = null
    }
}
