/*
 * Base class for LevelPlay interstitial and rewarded agents. It implements both listener
 * interfaces, so a subclass only registers itself with its SDK loader and decides how to show.
 * Load and open callbacks store the AdInfo. The subclass's showAd adds the impression listener,
 * and this class removes it on close or on show failure. Impression data is passed to
 * IronSourceUtils.handleImpression. The AdInfoHolder setters let the bidding request override
 * identifier and network.
 */
package com.velvovik.adapters.ironsource

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener
import com.velvovik.mediation.MediationAd

internal abstract class IronSourceFullscreenAgent(id: String) : MediationAd(id),
    LevelPlayRewardedVideoManualListener, LevelPlayInterstitialListener,
    AdInfoHolder, ImpressionDataListener {

    /**
     * Exposed to subclasses, which clear it at the start of every request.
     */
    @JvmField
    protected var adInfo: AdInfo? = null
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

    override val identifier: String
        get() = instanceId ?: super.identifier

    override val network: String
        get() = networkName ?: "IronSource"

    /**
     * Stored before onAdLoaded, so anything reading getAdInfo during that callback sees the new
     * value.
     */
    override fun onAdReady(adInfo: AdInfo) {
        this.adInfo = adInfo
        onAdLoaded()
    }

    override fun onAdLoadFailed(error: IronSourceError) {
        IronSourceUtils.handleLoadError(this, error)
    }

    override fun onAdClosed(adInfo: AdInfo) {
        // Pairs with the addImpressionDataListener call in the subclass's showAd.
        IronSource.removeImpressionDataListener(this)
        onAdClosed()
    }

    override fun onAdRewarded(placement: Placement?, adInfo: AdInfo) {
        // The placement is ignored; only completion is reported.
        onAdCompleted()
    }

    override fun onAdShowSucceeded(adInfo: AdInfo) {
    }

    override fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo) {
        IronSource.removeImpressionDataListener(this)
        // A null error produces an exception with a null message.
        onAdFailedToShow(Exception(error?.errorMessage))
    }

    override fun onAdClicked(adInfo: AdInfo) {
        onAdClicked()
    }

    /**
     * Both click overloads, one from each listener interface, forward to the same callback.
     */
    override fun onAdClicked(placement: Placement?, adInfo: AdInfo) {
        onAdClicked()
    }

    override fun onAdOpened(adInfo: AdInfo) {
        // Replaced with the AdInfo from the show, so getAdInfo then reflects the ad that opened.
        this.adInfo = adInfo
        onAdShown()
    }

    override fun onImpressionSuccess(impressionData: ImpressionData) {
        IronSourceUtils.handleImpression(this, impressionData)
    }

    override fun disposeAd() {
        super.disposeAd()
        adInfo = null
        instanceId = null
        networkName = null
    }
}
