/*
 * Loads and shows an AdMob banner through an AdManagerAdView created on the main thread. requestAd
 * goes through requestMainThread, which ends in onRequestMainThread. That method picks the AdSize
 * from the size mode or sizeId, wires click, load and paid-event callbacks back to this agent,
 * stores the view and starts the load. disposeAd hands the view to destroyMainThread, and
 * onDestroyMainThread destroys it; pause and resume pass straight through to the view.
 */
package com.velvovik.adapters.admob

import android.graphics.Color
import android.view.View
import com.velvovik.internal.services.AppContext
import com.velvovik.mediation.MediationBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdMobBannerAgent(placementId: String) : MediationBannerAd(placementId), OnPaidEventListener {

    private var adView: AdManagerAdView? = null

    init {
        // The agent waits for payment callbacks only when paid events are not disabled for it.
        isWaitForPayments = !AdMobHelper.isPaidEventDisabled(this)
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(adView)
        adView = null
    }

    override fun getView(): View? {
        return adView
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is AdView) {
            target.destroy()
        }
    }

    override fun onPaidEvent(value: AdValue) {
        AdMobHelper.onPaidEvent(this, value)
    }

    override fun onRequestMainThread() {
        // The view is forced visible and read back; if the value does not stick, the load fails at
        // once with the given code and delay and no view is kept.
        val view = AdManagerAdView(context)
        view.visibility = View.VISIBLE
        if (view.visibility != View.VISIBLE) {
            onAdFailedToLoad("Ad blocked by OS", 3, 360000)
            return
        }
        view.setBackgroundColor(Color.TRANSPARENT)

        val size = size
        // Mode 2 gives an anchored adaptive size from the width alone, and mode 3 an inline
        // adaptive size bounded by width and height. Any other mode uses sizeId: 1 gives a 728x90
        // leaderboard, 2 a 300x250 rectangle and anything else a 320x50 banner.
        val adSize: AdSize = if (size.mode == 2) {
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, size.width)
        } else if (size.mode == 3) {
            AdSize.getInlineAdaptiveBannerAdSize(size.width, size.height)
        } else {
            when (sizeId) {
                1 -> AdSize.LEADERBOARD
                2 -> AdSize.MEDIUM_RECTANGLE
                else -> AdSize.BANNER
            }
        }
        view.setAdSize(adSize)
        view.setAdUnitId(placementId)
        view.setAdListener(object : AdListener() {
            override fun onAdClicked() {
                this@AdMobBannerAgent.onAdClicked()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                AdMobHelper.onAdFailedToLoad(this@AdMobBannerAgent, error)
            }

            override fun onAdLoaded() {
                // Reads the response id from the stored adView, which is assigned before loadAd
                // below, so it is set by the time this fires.
                creativeIdentifier = adView?.responseInfo?.responseId
                this@AdMobBannerAgent.onAdLoaded()
            }
        })
        // Revenue events go to onPaidEvent on this agent.
        view.setOnPaidEventListener(this)
        adView = view
        view.loadAd(AdMobHelper.createRequest(this).build())
    }

    override fun pause() {
        adView?.pause()
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun resume() {
        adView?.resume()
    }
}
