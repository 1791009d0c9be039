// Stand-in for the Yandex Mobile Ads SDK, which is not served: only the members the mediation adapters
// call. It serves no ads: every load answers "no fill" through the listener.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.view.View
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class BannerAdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun inlineSize(context: Context, width: Int, maxHeight: Int) = BannerAdSize(width, maxHeight)
    }
}

interface BannerAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(adRequestError: AdRequestError)
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(data: ImpressionData?)
}

class BannerAdView(context: Context) : View(context) {
    private var listener: BannerAdEventListener? = null

    fun setAdUnitId(id: String) {}
    fun setAdSize(size: BannerAdSize) {}

    fun setBannerAdEventListener(listener: BannerAdEventListener?) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        AdRequestError.post { listener?.onAdFailedToLoad(AdRequestError.noFill()) }
    }

    fun destroy() {
        listener = null
    }
}
