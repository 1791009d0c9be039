package com.velvovik.adapters.mintegral

import android.app.Activity
import android.view.View
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBBidAdListener
import com.mbridge.msdk.out.MBBidFullScreenHandler
import com.mbridge.msdk.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.MediationBannerAd

/** Reports what a Mintegral ad tells to its agent. */
private class MintegralCallbacks(private val agent: MediationAd) : MBBidAdListener {
    override fun onLoadSuccess(ids: MBridgeIds) = agent.onAdLoaded()
    override fun onLoadFailed(ids: MBridgeIds, message: String) = agent.onAdFailedToLoad(message, 3)
    override fun onShow(ids: MBridgeIds) = agent.onAdShown()
    override fun onClick(ids: MBridgeIds) = agent.onAdClicked()
    override fun onClose(ids: MBridgeIds, rewarded: Boolean) {
        if (rewarded) agent.onAdCompleted()
        agent.onAdClosed()
    }
}

/** The banner of a won Mintegral bid ([size] given) or its native ad (no size). */
internal open class MintegralBannerAd(private val ids: MBridgeIds, private val bannerSize: BannerSize?) :
    MediationBannerAd(ids.unitId ?: "") {
    private var bannerView: MBBannerView? = null

    override fun getView(): View? = bannerView

    override fun requestAd() {
        val view = MBBannerView(context)
        view.listener = MintegralCallbacks(this)
        bannerView = view
        view.loadFromBid(ids, bannerSize)
    }

    override fun disposeAd() {
        super.disposeAd()
        bannerView?.release()
        bannerView = null
    }
}

internal class MintegralNativeAd(ids: MBridgeIds) : MintegralBannerAd(ids, null)

/** The interstitial or rewarded ad of a won Mintegral bid. */
internal open class MintegralFullScreenAd(private val handler: MBBidFullScreenHandler) :
    MediationAd(handler.ids.unitId ?: "") {

    override fun requestAd() {
        handler.listener = MintegralCallbacks(this)
        handler.loadFromBid(handler.ids.bidToken)
    }

    override fun showAd(activity: Activity) {
        if (handler.isBidReady()) handler.showFromBid(activity) else onAdNotReadyToShow()
    }
}

internal class MediationInterstitialAd(ids: MBridgeIds) :
    MintegralFullScreenAd(MBBidNewInterstitialHandler(com.velvovik.internal.services.CASServices.appContext.getContext(), ids))

internal class MediationRewardedAd(ids: MBridgeIds) :
    MintegralFullScreenAd(MBBidRewardVideoHandler(com.velvovik.internal.services.CASServices.appContext.getContext(), ids))
