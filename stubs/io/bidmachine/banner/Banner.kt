// Stand-in for the BidMachine SDK (see io/bidmachine/BidMachine.kt): banner ads.
package io.bidmachine.banner

import android.content.Context
import android.graphics.Color
import android.view.View
import io.bidmachine.AdRequest
import io.bidmachine.BidMachine
import io.bidmachine.PriceFloorParams
import io.bidmachine.models.AuctionResult
import io.bidmachine.models.RequestBuilder
import io.bidmachine.utils.BMError

enum class BannerSize { Size_320x50, Size_300x250, Size_728x90 }

class BannerRequest(floors: PriceFloorParams?, val size: BannerSize) :
    AdRequest<BannerRequest, AdRequest.AdRequestListener<BannerRequest>>(floors) {
    class Builder : RequestBuilder<Builder, BannerRequest>() {
        private var size = BannerSize.Size_320x50

        fun setSize(size: BannerSize): Builder {
            this.size = size
            return this
        }

        override fun build() = BannerRequest(floors, size).also { it.addListener(listener) }
    }
}

interface BannerListener {
    fun onAdLoaded(ad: BannerView)
    fun onAdLoadFailed(ad: BannerView, error: BMError)
    fun onAdShowFailed(ad: BannerView, error: BMError)
    fun onAdExpired(ad: BannerView)
    fun onAdImpression(ad: BannerView)
    fun onAdClicked(ad: BannerView)
}

/** A banner: a plain coloured view once its auction had a result. */
class BannerView(context: Context) : View(context) {
    private var listener: BannerListener? = null
    var auctionResult: AuctionResult? = null
        private set

    fun setListener(listener: BannerListener?) {
        this.listener = listener
    }

    fun load(request: BannerRequest) {
        BidMachine.post {
            val target = listener ?: return@post
            auctionResult = request.result
            if (auctionResult != null) {
                setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5))
                target.onAdLoaded(this)
            } else {
                target.onAdLoadFailed(this, BidMachine.noFill())
            }
        }
    }

    fun destroy() {
        listener = null
    }
}
