// Stand-in for the BidMachine SDK (see io/bidmachine/BidMachine.kt): rewarded ads.
package io.bidmachine.rewarded

import android.content.Context
import io.bidmachine.AdRequest
import io.bidmachine.BidMachine
import io.bidmachine.FullScreenAd
import io.bidmachine.PriceFloorParams
import io.bidmachine.models.RequestBuilder
import io.bidmachine.utils.BMError

class RewardedRequest(floors: PriceFloorParams?) :
    AdRequest<RewardedRequest, AdRequest.AdRequestListener<RewardedRequest>>(floors) {
    class Builder : RequestBuilder<Builder, RewardedRequest>() {
        override fun build() = RewardedRequest(floors).also { it.addListener(listener) }
    }
}

interface RewardedListener {
    fun onAdLoaded(ad: RewardedAd)
    fun onAdLoadFailed(ad: RewardedAd, error: BMError)
    fun onAdShowFailed(ad: RewardedAd, error: BMError)
    fun onAdExpired(ad: RewardedAd)
    fun onAdImpression(ad: RewardedAd)
    fun onAdClicked(ad: RewardedAd)
    fun onAdClosed(ad: RewardedAd, finished: Boolean)
    fun onAdRewarded(ad: RewardedAd)
}

class RewardedAd(context: Context) : FullScreenAd<RewardedAd, RewardedListener>(context) {
    fun load(request: RewardedRequest): RewardedAd {
        loadFrom(request, { it.onAdLoaded(this) }, { it.onAdLoadFailed(this, BidMachine.noFill()) })
        return this
    }

    /** Plays the ad to its end: impression, reward, close. */
    fun show() {
        BidMachine.post {
            val target = callbacks ?: return@post
            target.onAdImpression(this)
            target.onAdRewarded(this)
            target.onAdClosed(this, true)
        }
    }
}
