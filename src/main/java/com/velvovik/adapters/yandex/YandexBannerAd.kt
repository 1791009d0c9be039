/*
 * Shows a Yandex inline banner. requestAd goes to the base class's requestMainThread, and
 * onRequestMainThread replaces any earlier BannerAdView with a new one sized from size, then loads
 * it with the shared parameters. On a load failure the view is destroyed before the error is
 * mapped. disposeAd destroys it the same way through destroyMainThread, which ends in
 * onDestroyMainThread detaching the listener and destroying the view.
 */
package com.velvovik.adapters.yandex

import android.view.View
import com.velvovik.mediation.MediationBannerAd
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class YandexBannerAd(
    placementId: String
) : MediationBannerAd(placementId), BannerAdEventListener {

    private var bannerView: BannerAdView? = null

    init {
        isWaitForPayments = true
    }

    override fun getView(): View? = bannerView

    override fun onRequestMainThread() {
        // The previous view is detached and destroyed first so its callbacks no longer reach this
        // object; a failure there is only logged.
        val oldView = bannerView
        if (oldView != null) {
            try {
                oldView.setBannerAdEventListener(null)
                oldView.destroy()
            } catch (e: Throwable) {
                warning("Destroy view: $e")
            }
        }
        bannerView = null
        val context = context
        val bannerView = BannerAdView(context)
        // If the view does not keep VISIBLE after it is set, the request stops with an Error
        // before the field is assigned.
        bannerView.visibility = View.VISIBLE
        if (bannerView.visibility != View.VISIBLE) {
            throw Error("Ad blocked by OS")
        }
        this.bannerView = bannerView
        bannerView.setAdUnitId(placementId)
        // Width and height come from the base class's size.
        bannerView.setAdSize(BannerAdSize.inlineSize(context, size.width, size.height))
        bannerView.setBannerAdEventListener(this)
        bannerView.layoutParams = createAdaptiveLayout()
        bannerView.loadAd(AdRequest.Builder().setParameters(YandexAdHelper.defaultParameters()).build())
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        // The view is destroyed and cleared so getView returns null after a failed load.
        destroyMainThread(bannerView)
        bannerView = null
        YandexAdHelper.handleLoadError(this, adRequestError)
    }

    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }

    override fun onImpression(data: ImpressionData?) {
        YandexAdHelper.reportRevenue(this, data)
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(bannerView)
        bannerView = null
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is BannerAdView) {
            target.setBannerAdEventListener(null)
            target.destroy()
        }
    }

    override fun requestAd() {
        requestMainThread()
    }
}
