/*
 * Loads a Vungle native ad and presents it as a banner. requestAd creates the NativeAd, sets this
 * object as its listener and starts the load. onAdLoaded then wraps the matching ad in a
 * VungleNativeAd on the main thread and builds the container view, and disposeAd releases that
 * wrapper and clears all three fields. Because the SDK callbacks and the posted main-thread task
 * share bannerAd, nativeAd and bannerView, each step rechecks them before use. Play failures are
 * reported through the same path as load failures.
 */
package com.velvovik.adapters.vungle

import android.view.View
import com.velvovik.mediation.MediationBannerAd
import com.velvovik.sdk.base.AdsExecutor
import com.velvovik.sdk.nativead.NativeAdContainer
import com.vungle.ads.BaseAd
import com.vungle.ads.NativeAd
import com.vungle.ads.NativeAdListener
import com.vungle.ads.VungleError
import errors.AdErrorReporter

class VungleBannerAd(
    id: String,
    private val adMarkup: String?
) : MediationBannerAd(id), NativeAdListener {

    private var bannerView: View? = null
    /**
     * The ad most recently requested; load callbacks are matched against it.
     */
    private var bannerAd: NativeAd? = null
    private var nativeAd: VungleNativeAd? = null

    override fun getView(): View? = bannerView

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        AdErrorReporter.reportLoadError(this, adError)
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        // Callbacks from any ad other than the one last requested are ignored.
        if (bannerAd != baseAd) return
        creativeIdentifier = baseAd.creativeId
        AdsExecutor.postOnMain(10) {
            // Rereads the field because disposeAd may have cleared it before this task runs; in
            // that case nothing is built or reported.
            val ad = bannerAd ?: return@postOnMain
            val data = VungleNativeAd(ad)
            nativeAd = data
            // The view is set before the load is reported, whose check needs it.
            bannerView = NativeAdContainer(context).also { util.AdErrorReporter.bindAdData(it, data, size) }
            onNativeAdLoaded(data)
        }
    }

    override fun onAdStart(baseAd: BaseAd) {
    }

    override fun onAdImpression(baseAd: BaseAd) {
        // Each impression reports revenue without a value.
        onAdRevenuePaid()
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        // A playback failure is routed to the load-failure report.
        onAdFailedToLoad(baseAd, adError)
    }

    override fun onAdEnd(baseAd: BaseAd) {
    }

    override fun onAdClicked(baseAd: BaseAd) {
        onAdClicked()
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
    }

    override fun isAdCached(): Boolean {
        // Counts as cached only once the main-thread task has built the wrapper.
        return super.isAdCached() && nativeAd != null
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is VungleNativeAd) {
            // Unregisters the wrapped Vungle ad from its views.
            target.release()
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        // Hands the wrapper to the destroy path, which ends in onDestroyMainThread releasing it.
        destroyMainThread(nativeAd)
        nativeAd = null
        bannerAd = null
        bannerView = null
    }

    override fun requestAd() {
        val ad = NativeAd(findActivity(), placementId)
        ad.adListener = this
        ad.setAdOptionsPosition(1)
        ad.load(adMarkup)
        // Stored after the load starts; onAdLoaded compares incoming ads against this field.
        bannerAd = ad
    }
}
