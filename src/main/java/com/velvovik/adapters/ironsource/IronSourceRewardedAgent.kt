/*
 * Loads and shows LevelPlay rewarded videos, using the manual-load listener and the shared
 * fullscreen callbacks.
 */
package com.velvovik.adapters.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource

internal class IronSourceRewardedAgent(id: String) : IronSourceFullscreenAgent(id) {

    override fun requestAd() {
        // Clears the earlier AdInfo before a new load.
        adInfo = null
        IronSource.setLevelPlayRewardedVideoManualListener(this)
        IronSource.loadRewardedVideo()
    }

    override fun showAd(activity: Activity) {
        if (IronSource.isRewardedVideoAvailable()) {
            // Subscribes to impressions only when a video is available to show.
            IronSource.addImpressionDataListener(this)
            IronSource.showRewardedVideo(activity)
        } else {
            onAdNotReadyToShow()
        }
    }

}
