/*
 * Loads and shows LevelPlay interstitials through the shared fullscreen agent callbacks.
 */
package com.velvovik.adapters.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource

internal class IronSourceInterstitialAgent(id: String) : IronSourceFullscreenAgent(id) {

    override fun requestAd() {
        // Clears the previous AdInfo first so stale data does not survive a new load.
        adInfo = null
        IronSource.setLevelPlayInterstitialListener(this)
        IronSource.loadInterstitial()
    }

    override fun showAd(activity: Activity) {
        if (IronSource.isInterstitialReady()) {
            // Added only when a show actually starts.
            IronSource.addImpressionDataListener(this)
            IronSource.showInterstitial(activity)
        } else {
            onAdNotReadyToShow()
        }
    }

}
