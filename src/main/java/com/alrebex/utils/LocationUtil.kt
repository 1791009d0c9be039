/*
 * Maps numeric ad-type and end-card ids to layout decisions for an ad activity: whether the ad is
 * fullscreen or an interstitial video, which orientation to force, and where and when the close
 * button appears. The id lists are fixed constants built lazily on first use. Each rotate method
 * compares the wanted orientation with the current configuration. It requests a change only when
 * the two differ, and returns true only in that case. setCloseButtonPos takes both the corner and
 * the delay from a Setting.
 */
package com.alrebex.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.cache.database.entity.OfferVideo
import com.alrebex.cache.database.entity.Setting

object LocationUtil {

    private val endCardPortraitIds: List<Int> by lazy { listOf(101, 102, 103, 104, 105, 109, 110) }
    private val endCardLandscapeIds: List<Int> by lazy { listOf(106, 107, 108) }
    private val portraitLockedIds: List<Int> by lazy { listOf(10011) }
    private val landscapeLockedIds: List<Int> by lazy { listOf(10012) }

    private val oddIds: List<Int> by lazy { listOf(10001, 10003, 10005, 10007, 10009) }
    private val evenIds: List<Int> by lazy { listOf(10002, 10004, 10006, 10008, 10010) }

    /**
     * Odd ids plus 10011 need portrait, and even ids plus 10012 need landscape; the two lists
     * share no id.
     */
    private val portraitIds: List<Int> by lazy { oddIds + portraitLockedIds }
    private val landscapeIds: List<Int> by lazy { evenIds + landscapeLockedIds }

    private val interVideoIds: List<Int> by lazy { listOf(10001, 10002) }
    /**
     * These types count as interstitial video only when no unit id is given; see isInterVideo.
     */
    private val interVideoFallbackIds: List<Int> by lazy { listOf(0, 10007, 10008, 10009, 10010) }
    private val nonFullscreenIds: List<Int> by lazy { listOf(10005, 10006, 10009, 10010) }

    private fun makeVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * Interstitial video wins over the non-fullscreen list. Type 10009 with a null or empty unit
     * id is fullscreen, while 10009 with unit id "x" is not. A type in neither list is fullscreen.
     */
    fun isFullscreen(adType: Int, unitId: String?): Boolean {
        if (isInterVideo(adType, unitId)) return true
        return nonFullscreenIds.contains(adType).not()
    }

    /**
     * True for 10001 and 10002 whatever the unit id. True for a fallback type such as 0 only when
     * unitId is null or empty. False for every other case.
     */
    fun isInterVideo(adType: Int, unitId: String?): Boolean {
        if (!interVideoIds.contains(adType)) {
            return if (interVideoFallbackIds.contains(adType)) {
                if (unitId.isNullOrEmpty()) true else false
            } else false
        }
        return true
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun needRotate(activity: Activity, adType: Int): Boolean {
        // Example: type 10003 in landscape requests portrait and returns true. The same type
        // already in portrait returns false without touching the activity, as does any type found
        // in neither list.
        val orientation = activity.resources.configuration.orientation
        if (portraitIds.contains(adType)) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return true
            }
        } else if (landscapeIds.contains(adType) &&
            orientation != Configuration.ORIENTATION_LANDSCAPE
        ) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            return true
        }
        return false
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun rotateByEndCard(activity: Activity, offer: OfferVideo): Boolean {
        // Same rule as needRotate, keyed on the offer's end-card id: 101 to 105, 109 and 110 want
        // portrait, and 106 to 108 want landscape.
        val orientation = activity.resources.configuration.orientation
        val endCardId = offer.endCardId
        if (endCardPortraitIds.contains(endCardId)) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return true
            }
        } else if (endCardLandscapeIds.contains(endCardId) &&
            orientation != Configuration.ORIENTATION_LANDSCAPE
        ) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            return true
        }
        return false
    }

    fun setCloseButtonPos(view: View, setting: Setting) {
        try {
            // The button is hidden first and shown again only after the delay. An unknown position
            // returns early and leaves it hidden.
            view.visibility = View.GONE
            val layoutParams = view.layoutParams
            // This cast throws if the view's params are not ConstraintLayout params; the empty
            // catch below swallows that, and the button stays hidden.
            layoutParams as ConstraintLayout.LayoutParams
            // 1: top-start, 2: top-end, 3: bottom-end, 4: bottom-start
            when (setting.closeButtonPos) {
                // 0 is ConstraintLayout's parent id, so each case pins the button to two edges of
                // the parent.
                1 -> {
                    layoutParams.topToTop = 0
                    layoutParams.startToStart = 0
                }
                2 -> {
                    layoutParams.topToTop = 0
                    layoutParams.endToEnd = 0
                }
                3 -> {
                    layoutParams.bottomToBottom = 0
                    layoutParams.endToEnd = 0
                }
                4 -> {
                    layoutParams.startToStart = 0
                    layoutParams.bottomToBottom = 0
                }
                else -> return
            }
            val delayTime = setting.closeButtonDelayTime
            // closeButtonDelayTime is in seconds: a value of 3 shows the button 3000 ms later, and
            // 0 shows it on the next pass of the view's message loop.
            view.postDelayed({ makeVisible(view) }, (delayTime.toLong() * 1000))
        } catch (e: Exception) {
        }
    }
}
