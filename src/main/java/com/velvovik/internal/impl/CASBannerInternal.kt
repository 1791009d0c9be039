package com.velvovik.internal.impl

import ads.AdLoadError
import ads.BannerAdListener
import android.content.Context
import com.velvovik.internal.mediation.MediationRequest
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.MediationBannerAd
import com.velvovik.sdk.base.AdTask
import com.velvovik.sdk.base.AdsExecutor
import util.SdkUtils

/**
 * The banner view: shows the banner its mediation request hands it and asks for the next one
 * every [refreshInterval] seconds.
 */
open class CASBannerInternal(context: Context) : BaseBannerView(context) {

    private var agent: MediationBannerAd? = null
    private var refreshTask: AdTask? = null

    override var adListener: BannerAdListener? = null

    val isLoaded: Boolean get() = agent?.getView() != null

    /** Shows the loaded [ad] in place of the current one. */
    internal fun load(ad: MediationAd, request: MediationRequest) {
        val banner = ad as? MediationBannerAd ?: throw Exception("Loaded Agent is not Banner")
        val view = banner.getView() ?: throw Exception("Ad View is Null")
        clearAgent()
        SdkUtils.removeFromParent(view)
        addView(view, banner.createLayoutParams())
        agent = banner
        banner.onAdShown()
        scheduleRefresh()
    }

    fun notifyError(error: AdLoadError) {
        adListener?.onAdFailed(error)
    }

    private fun scheduleRefresh() {
        refreshTask?.cancel()
        val seconds = refreshInterval
        if (seconds <= 0) return
        refreshTask = AdsExecutor.schedule(seconds * 1000, Runnable { loadNextAd() })
    }

    private fun clearAgent() {
        agent?.let { old ->
            old.getView()?.let { removeView(it) }
            old.disposeAd()
        }
        agent = null
    }

    override fun destroyAll() {
        refreshTask?.cancel()
        refreshTask = null
        clearAgent()
        removeAllViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        refreshTask?.cancel()
    }
}
