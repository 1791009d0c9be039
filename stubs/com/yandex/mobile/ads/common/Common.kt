// Stand-in for the Yandex Mobile Ads SDK, which is not served: only the members the mediation adapters
// call. It serves no ads: every load answers "no fill" through the listener.
package com.yandex.mobile.ads.common

import android.os.Handler
import android.os.Looper

class AdRequestError(val code: Int, val description: String) {
    companion object {
        const val NO_FILL = 4
        internal fun noFill() = AdRequestError(NO_FILL, "Ad request completed successfully, but there are no ads available.")
        internal fun post(action: () -> Unit) {
            Handler(Looper.getMainLooper()).post(action)
        }
    }
}

class AdError(val description: String)

class ImpressionData(val rawData: String)

class AdRequest private constructor(val parameters: Map<String, String>) {
    class Builder {
        private var parameters: Map<String, String> = emptyMap()
        fun setParameters(parameters: Map<String, String>) = apply { this.parameters = parameters }
        fun build() = AdRequest(parameters)
    }
}

class AdRequestConfiguration private constructor(val adUnitId: String, val parameters: Map<String, String>) {
    class Builder(private val adUnitId: String) {
        private var parameters: Map<String, String> = emptyMap()
        fun setParameters(parameters: Map<String, String>) = apply { this.parameters = parameters }
        fun build() = AdRequestConfiguration(adUnitId, parameters)
    }
}
