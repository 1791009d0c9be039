/*
 * Runnable that requestLoad posts to AdsExecutor; when run it acts on its banner container
 * according to the ad, request and loadNext values it was built with.
 */
package com.velvovik.internal.impl

import com.velvovik.internal.content.NullAdContent

internal class LoadAdTask(
    val container: BaseBannerView,
    private val ad: NullAdContent? = null,
    private val request: ads.AdRequest? = null,
    private val loadNext: Boolean = false
) : Runnable {

    private val fallbackAd: NullAdContent? = null

    override fun run() {
        val view = container
        val ad = ad
        if (ad != null) {
            throw NullPointerException()
        }
        val request = request
        // With a request present the task either starts the next ad load or only reads adListener,
        // then returns before the fallback branch.
        if (request != null) {
            if (loadNext) {
                view.loadNextAd()
            } else {
                view.adListener
            }
            return
        }

        var fallback: NullAdContent? = fallbackAd ?: view.run{
            null
        }
        if (fallback != null) {
            view.run{
                throw NullPointerException()
            }
        }
    }
}
