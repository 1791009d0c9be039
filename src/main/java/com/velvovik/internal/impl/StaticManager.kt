package com.velvovik.internal.impl

import android.app.Activity
import rewarded.ads.RewardCallback

/**
 * Inert manager. Nothing is enabled or initialized, and show does nothing.
 */
class StaticManager(private val managerId: String) : ads.AccountViewModel {

    override fun isEnabled(type: ads.AdType?): Boolean = false

    override fun isInitialized(): Boolean = false

    override fun getManagerId(): String = managerId

    override fun show(
        activity: Activity?,
        callback: RewardCallback?
    ) {
    }

}
