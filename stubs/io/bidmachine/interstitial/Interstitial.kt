// Stand-in for the BidMachine SDK (see io/bidmachine/BidMachine.kt): interstitial ads.
package io.bidmachine.interstitial

import android.content.Context
import io.bidmachine.AdRequest
import io.bidmachine.BidMachine
import io.bidmachine.FullScreenAd
import io.bidmachine.PriceFloorParams
import io.bidmachine.models.RequestBuilder
import io.bidmachine.utils.BMError

class InterstitialRequest(floors: PriceFloorParams?) :
    AdRequest<InterstitialRequest, AdRequest.AdRequestListener<InterstitialRequest>>(floors) {
    class Builder : RequestBuilder<Builder, InterstitialRequest>() {
        override fun build() = InterstitialRequest(floors).also { it.addListener(listener) }
    }
}

interface InterstitialListener {
    fun onAdLoaded(ad: InterstitialAd)
    fun onAdLoadFailed(ad: InterstitialAd, error: BMError)
    fun onAdShowFailed(ad: InterstitialAd, error: BMError)
    fun onAdExpired(ad: InterstitialAd)
    fun onAdImpression(ad: InterstitialAd)
    fun onAdClicked(ad: InterstitialAd)
    fun onAdClosed(ad: InterstitialAd, finished: Boolean)
}

class InterstitialAd(context: Context) : FullScreenAd<InterstitialAd, InterstitialListener>(context) {
    fun load(request: InterstitialRequest): InterstitialAd {
        loadFrom(request, { it.onAdLoaded(this) }, { it.onAdLoadFailed(this, BidMachine.noFill()) })
        return this
    }

    fun show() {
        BidMachine.post {
            val target = callbacks ?: return@post
            target.onAdImpression(this)
            target.onAdClosed(this, true)
        }
    }
}
