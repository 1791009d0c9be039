/*
 * AdSdk stub that reports every ad type disabled and itself uninitialized, returns the managerId
 * it was built with, and does nothing for rewarded show requests.
 */
package com.velvovik.internal.impl

import android.app.Activity
import ads.AdListener

class StaticManager(private val managerId: String) : ads.AdSdk {

    override fun isEnabled(type: ads.AdType?): Boolean = false

    override fun isInitialized(): Boolean = false

    override fun getManagerId(): String = managerId

    override fun showRewarded(
        activity: Activity?,
        callback: AdListener?
    ) {
    }

}
