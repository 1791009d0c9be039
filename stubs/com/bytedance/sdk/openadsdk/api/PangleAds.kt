// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk), which is not served: only the members
// the mediation adapters call. It serves no ads: every load answers "no fill" (code 20001).
package com.bytedance.sdk.openadsdk.api

import android.os.Handler
import android.os.Looper

interface PangleAd {
    val mediaExtraInfo: Map<String, Any>
}

interface PAGClientBidding {
    fun win(price: Double?)
    fun loss(price: Double?, reason: String?, winner: String?)
}

/** The load callbacks every Pangle format shares. */
interface PAGLoadListener<T> {
    fun onError(code: Int, message: String?)
    fun onAdLoaded(ad: T?)
}

internal object PangleNoFill {
    const val CODE = 20001

    fun <T> answer(listener: PAGLoadListener<T>) {
        Handler(Looper.getMainLooper()).post { listener.onError(CODE, "No ad to show") }
    }
}
