/*
 * The native icon object handed to the app. The first getIconResource call reports one impression.
 * A click, allowed at most once every 2 seconds, deletes the stored icon through the tracker,
 * opens the offer wall and starts the refresh engine, which is built on first use. Each refresh
 * copies only the impression URL and append params into the shared nativeIconInfo and hands it
 * back to the tracker.
 */
package com.alrebex.ow.nativeicon

import com.alrebex.cache.database.entity.OfferOWNativeIcon
import com.alrebex.out.RXAdInfo
import com.alrebex.out.ow.nativeicon.RXOWNativeIcon
import com.alrebex.out.ow.nativeicon.RXOWNativeIconEventListener

/**
 * Implementation of the offer-wall native icon ad.
 */
class OWNativeIconAd(
    private val requestId: String,
    val nativeIconInfo: OfferOWNativeIcon
) : RXOWNativeIcon {

    private val adInfo: RXAdInfo by lazy {
        RXAdInfo(nativeIconInfo.unitId)
    }
    private val refreshEngine: NativeIconRefreshEngine by lazy {
        // The callback changes nativeIconInfo in place, so fields such as imageUrl keep their
        // first values.
        NativeIconRefreshEngine(nativeIconInfo, adInfo) {
                offerRefreshed -> nativeIconInfo.apply {
            offerWallImpressionUrl = offerRefreshed.offerWallImpressionUrl
            appendParams = offerRefreshed.appendParams
        }
            eventTracker.setOffer(nativeIconInfo)
        }
    }

    private var impressionReported: Boolean = false
    private val eventTracker: NativeIconEventTracker = NativeIconEventTracker(requestId, nativeIconInfo)
    private var lastClickTime = 0L
    private val clickIntervalMillis = 2000L

    override fun click() {
        val currentTime = System.currentTimeMillis()
        // The gap must be strictly over 2000 ms. For example, after a click at 1000 a click at
        // 2500 gives 1500 and is ignored. Because lastClickTime starts at 0, the first click
        // always passes.
        if (currentTime - lastClickTime > clickIntervalMillis) {
            lastClickTime = currentTime
            eventTracker.onAdShowSuccess(adInfo)
            eventTracker.startOfferWall()
            refreshEngine.start()
        }
    }

    override fun getIconResource(): String? {
        // Only the first call reports an impression; later calls just return the URL.
        if (!impressionReported) {
            impressionReported = true
            eventTracker.trackImpression()
        }
        return nativeIconInfo.imageUrl
    }

    override fun release() {
        refreshEngine.stop()
    }

    override fun setRXOWNativeIconListener(pRXNativeIconEventListener: RXOWNativeIconEventListener) {
        eventTracker.setListener(pRXNativeIconEventListener)
    }
}
