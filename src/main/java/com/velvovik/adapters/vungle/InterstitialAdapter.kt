/*
 * Wraps one interstitial placement as a MediationAd backed by either the Vungle SDK or the Yandex
 * SDK, and the constructor used sets adFormat to choose between them. requestAd starts the load,
 * callbacks from both SDKs are forwarded to the MediationAd lifecycle calls, and showAd plays
 * whatever the load stored. adObject and adPayload are shared by both paths but hold different
 * things: the Vungle ad object and bid payload, or the Yandex loader and loaded ad.
 */
package com.velvovik.adapters.vungle

import errors.AdErrorReporter
import android.app.Activity
import com.velvovik.adapters.yandex.YandexAdHelper
import com.velvovik.mediation.MediationAd
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.e0_2
import com.vungle.ads.h0_2
import com.vungle.ads.x_2
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

open class InterstitialAdapter : MediationAd,
    e0_2,
    InterstitialAdEventListener,
    InterstitialAdLoadListener {

    /**
     * 0 - Vungle interstitial, 1 - Yandex interstitial.
     */
    val adFormat: Int

    /**
     * Vungle ad object, or the Yandex ad loader.
     */
    var adObject: Any? = null

    /**
     * Vungle bid payload for load, or the loaded Yandex ad.
     */
    var adPayload: Any? = null

    /**
     * Yandex path (adFormat 1); it needs no payload because the loaded ad later fills adPayload.
     */
    constructor(placementId: String) : super(placementId) {
        adFormat = 1
        isWaitForPayments = true
        isShowWithoutNetwork = false
    }

    /**
     * Vungle path (adFormat 0); payload is the bid markup given to load, and requestAd casts it to
     * String, so it must be non-null before a load.
     */
    constructor(placementId: String, payload: String?) : super(placementId) {
        adFormat = 0
        this.adPayload = payload
        isWaitForPayments = true
    }

    /**
     * For Vungle the bid payload is kept, so a later requestAd can load it again; for Yandex both
     * fields are cleared, dropping the loader and the loaded ad.
     */
    final override fun disposeAd() = when (adFormat) {
        0 -> {
            super.disposeAd()
            adObject = null
        }

        else -> {
            super.disposeAd()
            adPayload = null
            adObject = null
        }
    }

    /**
     * The ad counts as cached only when the base state agrees and the SDK object for the active
     * path is present.
     */
    final override fun isAdCached(): Boolean = when (adFormat) {
        0 -> super.isAdCached() && adObject as x_2? != null
        else -> super.isAdCached() && adPayload as InterstitialAd? != null
    }

    final override fun onAdClicked(baseAd: BaseAd) = onAdClicked()

    final override fun onAdDismissed() = onAdClosed()

    final override fun onAdEnd(baseAd: BaseAd) = onAdClosed()

    final override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) =
        AdErrorReporter.reportLoadError(this, adError)

    /**
     * Codes 307, 10015 and 10038 are passed on as a plain Error carrying only the message; every
     * other code passes the VungleError itself.
     */
    final override fun onAdFailedToPlay(baseAd: BaseAd, vungleError: VungleError) {
        val code = vungleError.getCode()
        // These codes are reported with the error message only
        if (code != 307 &&
            code != 10015 &&
            code != 10038
        ) onAdFailedToShow(vungleError)
        else onAdFailedToShow(Error(vungleError.errorMessage))
    }

    final override fun onAdFailedToShow(error: AdError) =
        onAdFailedToShow(Exception(error.description))

    final override fun onAdImpression(baseAd: BaseAd) = onAdRevenuePaid()

    final override fun onAdLeftApplication(baseAd: BaseAd) {}

    /**
     * The creative id is recorded before onAdLoaded, so it is already set when the load is
     * signalled.
     */
    final override fun onAdLoaded(baseAd: BaseAd) {
        creativeIdentifier = baseAd.getCreativeId()
        onAdLoaded()
    }

    final override fun onAdStart(baseAd: BaseAd) = onAdShown()

    final override fun onAdFailedToLoad(adError: AdRequestError) =
        YandexAdHelper.handleLoadError(this, adError)

    final override fun onAdImpression(data: ImpressionData?) =
        YandexAdHelper.reportRevenue(this, data)

    /**
     * The loaded Yandex ad is kept in adPayload, which isAdCached and showAd read.
     */
    final override fun onAdLoaded(ad: InterstitialAd) {
        adPayload = ad
        onAdLoaded()
    }

    /**
     * Only the Yandex path does its own work here: the loader is built with context, this adapter
     * becomes its load listener, and the loader is kept in adObject.
     */
    final override fun onRequestMainThread() {
        when (adFormat) {
            0 -> super.onRequestMainThread()
            else -> {
                val loader = InterstitialAdLoader(context)
                loader.setAdLoadListener(this)
                loader.loadAd(YandexAdHelper.createAdRequest(placementId))
                adObject = loader
            }
        }
    }

    /**
     * Vungle loads at once with the bid payload and keeps the ad in adObject; Yandex is deferred
     * to requestMainThread.
     */
    override fun requestAd() = when (adFormat) {
        0 -> {
            val baseAd: BaseAd = h0_2(context.applicationContext, placementId)
            baseAd.setAdListener(this)
            baseAd.load(adPayload as String)
            adObject = baseAd
        }

        else -> requestMainThread()
    }

    /**
     * With nothing loaded, onAdNotReadyToShow is reported instead; for Yandex the event listener
     * is attached just before show so display callbacks reach this adapter.
     */
    final override fun showAd(activity: Activity) = when (adFormat) {
        0 -> {
            val baseAd = adObject as x_2?
            if (baseAd == null) onAdNotReadyToShow()
            else baseAd.play(activity)
        }

        else -> {
            val baseAd = adPayload as InterstitialAd?
            if (baseAd == null) onAdNotReadyToShow()
            else {
                baseAd.setAdEventListener(this)
                baseAd.show(activity)
            }
        }
    }
}
