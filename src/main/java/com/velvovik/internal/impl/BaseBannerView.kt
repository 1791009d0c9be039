/*
 * Abstract ViewGroup that hosts a single banner ad child, sizes it from that child or from the
 * configured AdSize, places it by gravity, and starts ad loads. Loads go through loadIfNotLoading
 * and loadNextAd, which set the loading flag and post a ManagerTask for the resolved
 * SdkInitializer to AdsExecutor. Both visibility callbacks feed loadWhenShown, so autoload starts
 * only once the window and the view are both visible. The loading flag is the shared guard against
 * duplicate loads: requestLoad and a size change clear it. Changing size or manager tears down
 * current content through destroyAll before anything new loads.
 */
package com.velvovik.internal.impl

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.velvovik.internal.services.CASServices
import com.velvovik.internal.mediation.MediationRequest
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.MediationBannerAd
import com.velvovik.sdk.base.AdsExecutor
import settings.DebugSettings
import kotlin.math.max
import util.printLog

abstract class BaseBannerView protected constructor(context: Context) : ViewGroup(context) {

    /**
     * Set by loadNextAd just before it posts a manager task, and cleared by requestLoad or a size
     * change; loadIfNotLoading relies on it to avoid posting a second load.
     */
    private var loading = false
    /**
     * Holds only the window's visibility; loadWhenShown combines it with isShown, so a shown view
     * inside a hidden window does not load.
     */
    private var windowVisible = false

    /**
     * Filled lazily from DebugSettings.defaultManager by the manager getter, and once non-null the
     * setter refuses to replace it.
     */
    private var mediationManager: SdkInitializer? = null

    open var autoloadEnabled = false

    internal val inLoadedState: Boolean
        get() = loading

    @Volatile
    @Suppress("PropertyName")
    protected var m_refreshInterval: Int = 0
    /**
     * Negative backing values fall back to the debug setting, then to 30; the setter stores 0 for
     * anything below 5, so setting 3 reads back 0 while setting 60 reads back 60.
     */
    open var refreshInterval: Int
        get() = if (m_refreshInterval >= 0) m_refreshInterval else DebugSettings.settings.bannerRefresh.takeIf { it >= 0 } ?: 30
        set(value) {
            m_refreshInterval = value.takeIf { it >= 5 } ?: 0
        }

    open var size: ads.AdSize = ads.AdSize.STANDARD
        set(value) {
            // Comparing before assigning means reassigning the same size keeps the current ad;
            // only a real change destroys it, clears the loading guard and reloads when autoload
            // is on.
            val isChanged = size != value
            field = value
            if (isChanged) {
                destroyAll()
                loading = false
                scheduleReload(1001, isAutoloadEnabled())
            }
        }

    var gravity: Int = Gravity.NO_GRAVITY
        set(value) {
            field = value
            // Gravity is read only in onLayout, so a layout pass is enough to reposition the
            // child.
            requestLayout()
        }

    open fun isAutoloadEnabled(): Boolean {
        return autoloadEnabled
    }

    /**
     * Acts only when nextAd is true, and then loads right away through loadIfNotLoading.
     */
    protected fun scheduleReload(delay: Int, nextAd: Boolean) {
        if (nextAd) {
            if (CASServices.debugMode) {
                printLog(Log.VERBOSE, "BannerView$size", ": Try load ad after current ad destroyed")
            }
            loadIfNotLoading()
        }
    }

    protected open fun destroyAll() {
        throw NullPointerException()
    }

    /**
     * Clearing the guard before posting keeps a later loadIfNotLoading from being blocked by an
     * earlier load.
     */
    fun requestLoad(request: ads.AdRequest?) {
        loading = false
        AdsExecutor.post(LoadAdTask(this, request = request))
    }

    fun loadNextAd() {
        // Without an SdkInitializer manager nothing is posted and the loading flag is left
        // unchanged.
        val initializer = manager as? SdkInitializer ?: return
        loading = true
        if (CASServices.debugMode) {
            printLog(Log.VERBOSE, "BannerView$size", ": Load next ad")
        }
        AdsExecutor.post(ManagerTask(initializer, 11, this, null))
    }

    fun loadIfNotLoading() {
        if (loading) {
            if (CASServices.debugMode) {
                printLog(Log.VERBOSE, "BannerView$size", ": Already loading")
            }
        } else {
            loadNextAd()
        }
    }

    /**
     * Nothing happens until the window is visible and isShown reports the view and all its
     * ancestors visible.
     */
    fun loadWhenShown() {
        if (windowVisible && isShown) {
            // With banners disabled, autoload calls loadNextAd directly and skips the
            // already-loading check used below; a null manager does not compare equal to false, so
            // it takes the normal path.
            if(manager?.isEnabled(ads.AdType.Banner) == false){
                if (isAutoloadEnabled()) loadNextAd()
                return
            }
            if (isAutoloadEnabled()) {
                if (CASServices.debugMode) {
                    printLog(Log.VERBOSE, "BannerView$size", ": Try load ad after container view presented but Ad not ready")
                }
                loadIfNotLoading()
            }
        }
    }

    /**
     * Reads null and drops assignments unless overridden.
     */
    open var adListener: ads.BannerAdListener?
        get() = null
        @Suppress("UNUSED_PARAMETER")
        set(value) {}

    @Suppress("UNUSED_PARAMETER")
    open var manager: ads.AdSdk?
        get() {
            // Fall back to the shared manager when none was assigned
            if (mediationManager == null) {
                mediationManager = DebugSettings.defaultManager as? SdkInitializer
            }
            return mediationManager
        }
        set(value) {
            // Once a manager is held, including one picked up by the getter's fallback, a
            // different value destroys the current content, logs an Error and keeps the old
            // manager.
            if (mediationManager == value) return
            val isOnline = mediationManager != null

            if (isOnline) {
                destroyAll()
                val error = Error("Changing the Mediation Manager after the ad has been loaded is not allowed")
                Log.e("AdSdk", "BannerView: ${error.javaClass.name}", error)
                return
            }
            // A value that is not an SdkInitializer is stored as null, so the next read falls back
            // to the default manager again.
            mediationManager = value as? SdkInitializer
            if (mediationManager != null) {
                destroyAll()
            }
        }

    /**
     * The change is logged and super.setAlpha is never called, so the view keeps its current
     * alpha.
     */
    override fun setAlpha(alpha: Float) {
        Log.w("AdSdk", "The Banner Ad View does not support changing alpha")
    }

    /**
     * Only the first child is placed, at its measured size; a missing or GONE child leaves nothing
     * to lay out.
     */
    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val adView = getChildAt(0)
        if (adView == null || adView.visibility == GONE) return
        val width = adView.measuredWidth
        val height = adView.measuredHeight
        val vgravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        // Example for CENTER_VERTICAL: view height 100, child 50 and paddingTop 0 give top 25; a
        // child taller than the view is clamped to the top padding instead of a negative offset.
        val layoutTop = when (vgravity) {
            Gravity.CENTER_VERTICAL -> {
                paddingTop + max(0, bottom - top - height) / 2
            }

            Gravity.BOTTOM -> paddingTop + bottom - top - height
            else -> paddingTop
        }
        var layoutLeft = paddingLeft
        val hgravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        when (hgravity) {
            Gravity.LEFT -> {
            }

            Gravity.RIGHT -> {
                layoutLeft = right - left - width
            }

            // Example: width 320, paddings 0 and child 300 give free space 20 and left 10; LEFT
            // and unmatched values keep paddingLeft.
            Gravity.CENTER_HORIZONTAL -> {
                val freeSpace = max(0, right - left - layoutLeft - paddingRight - width)
                layoutLeft += freeSpace / 2
            }
        }

        adView.layout(
            layoutLeft, layoutTop,
            layoutLeft + width, layoutTop + height
        )
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = getChildAt(0)
        val childWidth: Int
        val childHeight: Int
        if (child != null && child.visibility != GONE) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            childWidth = child.measuredWidth
            childHeight = child.measuredHeight
        } else {
            val size = size
            childHeight = size.heightPx(context)
            childWidth = size.widthPx(context)
        }

        // resolveSize caps the desired size under AT_MOST and replaces it under EXACTLY, so the
        // parent's constraints win over the ad size.
        val finalWidth = resolveSize(max(childWidth, suggestedMinimumWidth), widthMeasureSpec)
        val finalHeight = resolveSize(max(childHeight, suggestedMinimumHeight), heightMeasureSpec)
        setMeasuredDimension(finalWidth, finalHeight)
    }

    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        loadWhenShown()
    }

    final override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Records window visibility before loadWhenShown reads it.
        windowVisible = (visibility == VISIBLE)
        loadWhenShown()
    }

    companion object {
        @JvmStatic
        internal fun bindAgent(agent: MediationAd, controller: MediationRequest) {
            val bannerAgent = if(agent is MediationBannerAd) agent else null
            ?: throw Exception("Loaded Agent is not Banner")
            if (bannerAgent.getView() != null) throw NullPointerException()
            throw Exception("Ad View is Null")
        }
    }
}
