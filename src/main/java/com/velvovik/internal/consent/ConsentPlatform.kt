/*
 * Base for a consent UI that starts when run. run checks the attached activity and then either
 * calls showOn or returns without showing. A missing or finishing activity ends a forced flow with
 * status 12 but only logs for an unforced one. An unforced flow also stays hidden while an ad
 * presenter is active or while the activity is the named ad activity class. Subclasses report
 * outcomes through reportStatus, which forwards to the consent manager.
 */
package com.velvovik.internal.consent

import android.app.Activity
import com.velvovik.internal.content.AdPresenter
import com.velvovik.internal.services.CASServices

internal abstract class ConsentPlatform : Runnable {

    abstract val status: Int
    var dismissed = false
    var privacyPolicyUrl: String? = null
    var forced = false
    var activity: Activity? = null

    abstract fun showOn(activity: Activity)

    open fun reportStatus(status: Int) {
        CASServices.consentManager.onPlatformResult(this, status)
    }

    override fun run() {
        val activity = activity
        if (activity == null || activity.isFinishing) {
            this.activity = null
            if (forced) {
                reportStatus(12)
            } else {
                CASServices.consentManager.log("Waiting for the Activity")
            }
            return
        }
        var ignore = !forced && AdPresenter.currentPresenter != null
        if (!ignore && !forced) {
            if (activity.javaClass.name == "com.google.android.gms.ads.AdActivity") {
                ignore = true
            }
        }
        if (ignore) {
            // Not shown over an ad unless shown manually
            this.activity = null
            return
        }
        CASServices.consentManager.log("Present on: ${activity.javaClass.name}")
        showOn(activity)
    }
}
