/*
 * Wraps one LevelPlay banner layout as a mediation banner ad. requestAd creates the layout, makes
 * this agent its listener, records it in the shared IronSourceUtils.activeBannerRef and starts the
 * load. The SDK then calls back through the LevelPlayBannerListener methods: on success the agent
 * sizes the layout, keeps the AdInfo and subscribes to impression data, which goes to
 * IronSourceUtils.handleImpression. The shared weak reference allows one live layout per process.
 * releaseBanner frees that slot and destroys the layout only when this agent owns it.
 */
package com.velvovik.adapters.ironsource

import android.view.View
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.velvovik.mediation.MediationBannerAd
import java.lang.ref.WeakReference

/**
 * AdInfoHolder lets the bidding request read the loaded AdInfo and push back the instance id and
 * network name that identifier and network report.
 */
internal class IronSourceBannerAgent(id: String) : MediationBannerAd(id), LevelPlayBannerListener,
    AdInfoHolder, ImpressionDataListener {

    /**
     * Set only after loadBanner has been called, and returned as the ad view by getView.
     */
    var bannerLayout: IronSourceBannerLayout? = null
    private var adInfo: AdInfo? = null
    private var instanceId: String? = null
    private var networkName: String? = null

    init {
        isWaitForPayments = true
    }

    override fun getAdInfo(): AdInfo? = adInfo
    override fun setInstanceId(id: String?) {
        instanceId = id
    }

    override fun setNetworkName(name: String?) {
        networkName = name
    }

    /**
     * Falls back to the base identifier until setInstanceId supplies a non-null id.
     */
    override val identifier: String
        get() = instanceId ?: super.identifier

    override val network: String
        get() = networkName ?: "IronSource"

    override fun requestAd() {
        adInfo = null
        // Only one banner layout may be active at a time
        if (IronSourceUtils.activeBannerRef?.get() != null) {
            onAdFailedToLoad("Instance already used", 0, 5000)
            return
        }
        val layout = IronSource.createBanner(
            findActivity(),
            IronSourceUtils.getBannerSize(this)
        )
        layout.levelPlayBannerListener = this
        // Claims the shared slot, so a later requestAd from any other banner agent fails while
        // this layout is alive.
        IronSourceUtils.activeBannerRef = WeakReference(layout)
        IronSource.loadBanner(layout)
        bannerLayout = layout
    }

    override fun getView(): View? {
        return bannerLayout
    }

    override fun onAdLoaded(adInfo: AdInfo) {
        // Size mode 2 gets adaptive layout params; every other mode gets the fixed params from
        // createLayoutParams.
        bannerLayout?.layoutParams = if (size.mode == 2) {
            createAdaptiveLayout()
        } else {
            createLayoutParams()
        }
        this.adInfo = adInfo
        // The impression listener is added only once a load succeeds, and releaseBanner removes it
        // again.
        IronSource.addImpressionDataListener(this)
        onAdLoaded()
    }

    override fun onAdLoadFailed(error: IronSourceError) {
        IronSourceUtils.handleLoadError(this, error)
    }

    override fun onAdClicked(adInfo: AdInfo) {
        onAdClicked()
    }

    override fun onAdScreenPresented(adInfo: AdInfo) {
    }

    override fun onAdScreenDismissed(adInfo: AdInfo) {
    }

    override fun onAdLeftApplication(adInfo: AdInfo) {
    }

    override fun onImpressionSuccess(impressionData: ImpressionData) {
        IronSourceUtils.handleImpression(this, impressionData)
    }

    override fun impressionComplete() {
        // Freeing the layout first leaves the shared slot empty by the time the failure callback
        // runs.
        releaseBanner()
        onAdFailedToLoad("Impression done", 1001, 0)
    }

    private fun releaseBanner() {
        val banner = bannerLayout ?: return
        // Only the agent that owns the active layout clears the slot, removes its impression
        // listener and destroys the banner. Otherwise nothing is touched.
        if (IronSourceUtils.activeBannerRef?.get() == banner) {
            IronSourceUtils.activeBannerRef = null
            IronSource.removeImpressionDataListener(this)
            // Skips the destroy call for a layout that already reports itself destroyed.
            if (!banner.isDestroyed) {
                IronSource.destroyBanner(banner)
            }
        }
    }

    override fun disposeAd() {
        super.disposeAd()

        // The banner is released before the fields are cleared, because releaseBanner needs
        // bannerLayout to find it.
        releaseBanner()
        bannerLayout = null
        adInfo = null
        instanceId = null
        networkName = null
    }
}
