/*
 * Turns MediationAd into a banner base: the ad counts as cached only once a view exists, requestAd
 * reports a load at once, and showing and closing do nothing. The banner size comes from the
 * manager during initManager, and the size setter mirrors it into sizeId, which createLayoutParams
 * uses to pick a standard size. On main-thread destroy, the banner view is removed from the
 * destroyed view's parent.
 */
package com.velvovik.mediation

import ads.AdSize
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.velvovik.internal.mediation.MediationManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Banner Ad Implementation base class.
 * @param placementId Placement ID for this agent
 */
abstract class MediationBannerAd(
    placementId: String,
    refreshable: Boolean
) : MediationAd(placementId) {

    constructor(placementId: String) : this(placementId, true)

    override fun onAdClosed() {
    }

    /**
     * The Ad is cached only when a view is available.
     */
    override fun isAdCached(): Boolean {
        // Because onRequestSuccess checks this, a banner without a view turns a success into a
        // "Loaded but not cached" failure.
        return super.isAdCached() && getView() != null
    }

    override fun onAdShown() {
    }

    override fun onDestroyMainThread(target: Any) {
        // Removes the current getView() result from the parent of the destroyed target view;
        // targets that are not views are ignored.
        if (target is View) {
            val parent = (target.parent as? ViewGroup)
            if (parent != null) {
                parent.removeView(this.getView())
                log("View removed from parent on Destroy")
            }
        }
    }

    override fun showAd(activity: Activity) {
    }

    final override fun showFailed(error: String) {
        // For banners, a show failure is posted as a load failure with code 0 and delay -1, not
        // passed to the content listener.
        onAdFailedToLoad(error, 0, -1)
    }

    /**
     * The banner size. Setting it also updates [sizeId].
     */
    var size: AdSize = AdSize.STANDARD
        set(value) {
            field = value
            // Only sizes that reduce to the three standard ones get ids 0, 1 and 2; for example an
            // adaptive size mapping to neither gets -1.
            sizeId = when (value.toStandardSize()) {
                AdSize.STANDARD -> 0
                AdSize.LEADERBOARD -> 1
                AdSize.MEDIUM_RECTANGLE -> 2
                else -> -1
            }
        }

    /**
     * A property initializer does not run the custom setter, so sizeId stays -1 until size is
     * first assigned, even though size starts at STANDARD.
     */
    var sizeId = -1

    internal var refreshPaused = AtomicBoolean(false)

    /**
     * Always true; setting it has no effect.
     */
    var refreshable: Boolean
        get() = true
        set(value) {}

    /**
     * Layout params with the size's width and a height of at most 250 dp.
     */
    fun createAdaptiveLayout(): ViewGroup.LayoutParams {
        val context = context
        val width = size.widthPx(context)
        // Heights above 250 are capped at 250 dp converted to pixels and rounded; at density 2.0
        // that gives (500 + 0.5).toInt() = 500 px.
        val height = if (size.height > 250) {
            val screenDensity = context.resources.displayMetrics.density
            (250 * screenDensity + 0.5f).toInt()
        } else size.heightPx(context)
        return ViewGroup.LayoutParams(width, height)
    }

    fun createLayoutParams(): ViewGroup.LayoutParams {
        val context = context
        // A known sizeId picks the matching standard size; -1 falls back to the current size.
        val size = when (sizeId) {
            0 -> AdSize.STANDARD
            1 -> AdSize.LEADERBOARD
            2 -> AdSize.MEDIUM_RECTANGLE
            else -> this.size
        }
        return ViewGroup.LayoutParams(size.widthPx(context), size.heightPx(context))
    }

    fun createWrapContentParams(): ViewGroup.LayoutParams {
        return createLayoutParams()
    }

    /**
     * Return the View object that should be displayed.
     */
    abstract fun getView(): View?

    /**
     * Create original Banner View.
     */
    open fun create() {
    }

    open fun resume() {
    }

    open fun pause() {
    }

    open fun impressionComplete() {
    }

    fun setRefreshTimerPause(paused: Boolean) {
        refreshPaused.set(paused)
    }

    final override fun initManager(manager: MediationManager, cpm: Double, netInfo: AdRequestData) {
        super.initManager(manager, cpm, netInfo)
        // Runs after the parent has bound the manager; a null banner size leaves the current size
        // in place.
        val baseSize = manager.bannerSize()
        if (baseSize != null) {
            size = baseSize
        }
    }

    override fun requestAd() {
        // Reports the load at once through the posted loaded task, with no network request.
        onAdLoaded()
    }
}
