/*
 * Adapts a BidMachine rewarded ad to the mediation ad lifecycle. requestAd creates a RewardedAd
 * and loads it with the request won at bidding. showAd displays it while it is valid, and the
 * listener callbacks map to the base hooks for load, failure, show, click, close and completion.
 * disposeAd destroys the ad and clears the field, so a later showAd reports not ready.
 */
package com.velvovik.adapters.bidmachine

import android.app.Activity
import com.velvovik.mediation.MediationAd
import errors.AdErrorReporter
import io.bidmachine.rewarded.RewardedAd
import io.bidmachine.rewarded.RewardedListener
import io.bidmachine.rewarded.RewardedRequest
import io.bidmachine.utils.BMError

internal class BidMachineRewardedAd(
    id: String,
    val request: RewardedRequest
) : MediationAd(id), RewardedListener {

    var rewardedAd: RewardedAd? = null

    override fun requestAd() {
        rewardedAd = RewardedAd(context.applicationContext).apply {
            setListener(this@BidMachineRewardedAd)
            load(request)
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        rewardedAd?.destroy()
        rewardedAd = null
    }

    override fun showAd(activity: Activity) {
        val ad = rewardedAd
        // An ad that is missing or expired is reported as not ready instead of being shown.
        if (ad != null && !ad.isExpired) {
            ad.show()
        } else {
            onAdNotReadyToShow()
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // creativeIdentifier stays null when no auction result is attached.
        creativeIdentifier = ad.auctionResult?.creativeId
        onAdLoaded()
    }

    override fun onAdLoadFailed(ad: RewardedAd, error: BMError) =
        AdErrorReporter.reportLoadError(this, error)

    override fun onAdShowFailed(ad: RewardedAd, error: BMError) =
        AdErrorReporter.reportShowError(this, error)

    override fun onAdExpired(ad: RewardedAd) =
        onAdFailedToLoad(1001)

    /**
     * Shown is signalled by the SDK impression, not by the show() call.
     */
    override fun onAdImpression(ad: RewardedAd) = onAdShown()

    override fun onAdClicked(ad: RewardedAd) = onAdClicked()

    override fun onAdClosed(ad: RewardedAd, finished: Boolean) = onAdClosed()

    /**
     * The reward callback is reported as completion, separately from close.
     */
    override fun onAdRewarded(ad: RewardedAd) = onAdCompleted()
}
