/*
 * Tracks the one consent platform in progress and turns its result into a single notification.
 * showConsentFlow picks a UMP platform when currentStatus is 2 and the built-in dialog otherwise.
 * It attaches the current activity and privacy policy, marks the flow pending and runs the
 * platform. Platforms report back through onPlatformResult. Results from any platform other than
 * currentPlatform are ignored, so a replaced platform cannot end a newer flow.
 */
package com.velvovik.internal.consent

import ads.EventListener
import android.util.Log
import com.velvovik.internal.ConsentFlow
import com.velvovik.internal.services.CASServices
import com.velvovik.sdk.base.AdsExecutor

internal class ConsentManager : ConsentFlow {

    override val typeName: String
        get() = throw NullPointerException()

    var currentPlatform: ConsentPlatform? = null
    var pending = false
    var consentState: EventListener? = EventListener {}
    /**
     * The default 1 makes showConsentFlow use the built-in dialog; only 2 selects the UMP
     * platform.
     */
    var currentStatus = 1

    fun logStatus(status: Int) {
        var info = "Status: "
        info += when (status) {
            4 -> "not required"
            3 -> "obtained"
            5 -> "unavailable"
            13 -> "failed due to another dialog already shown"
            12 -> "failed without UI Context"
            else -> "failed internal"
        }
        log(info)
    }

    fun onPlatformResult(platform: ConsentPlatform, status: Int) {
        if (currentPlatform != platform) return
        // Unless the flow is forced, status 14 is dropped and status 12 with an activity is
        // retried rather than finished. For example, an unforced UMP form whose activity has no
        // window is shown again on that activity 500 ms later.
        if (platform.forced) {
            // When shown manually.
        } else if (status == 14) {
            return
        } else if (status == 12) {
            val activity = platform.activity
            if (activity != null) {
                // Retry on the same Activity after a short delay
                val task = Runnable {
                    // Skips the retry if another flow replaced this platform during the delay.
                    if (currentPlatform == platform) {
                        platform.showOn(activity)
                    }
                }
                AdsExecutor.schedule(500, task)
                return
            }
        }
        // The activity is cleared only after the final result, so a platform does not hold a
        // reference to it once the flow ends.
        resetAndNotify(status)
        platform.activity = null
    }

    fun resetAndNotify(status: Int) {
        // Cleared before notifying, so a listener that starts a new flow during onConsentResult is
        // not wiped out afterwards.
        currentPlatform = null
        pending = false
        CASServices.onConsentResult(status)
        // Posted, so the status log is written after the result is delivered rather than inside
        // the caller.
        AdsExecutor.post(Runnable { logStatus(status) })
    }

    /** Shows the consent flow of the configuration on the activity on screen; [listener] is told
     *  when it is answered. */
    fun showConsentFlow(listener: EventListener) {
        val platform = if (currentStatus == 2) CASServices.appContext.getContext().createPlatform()
        else GdprDialogPlatform()
        platform.privacyPolicyUrl = CASServices.consentSettings.privacyPolicy
        platform.activity = CASServices.appContext.currentActivity()
        currentPlatform = platform
        pending = true
        CASServices.consentListener = listener
        platform.run()
    }

    fun log(message: String) {
        if (CASServices.debugMode) {
            Log.println(Log.DEBUG, "CAS.AI", "Consent Flow: $message")
        }
    }

    fun logWarning(message: String) {
        Log.println(Log.WARN, "CAS.AI", "Consent Flow: $message")
    }

    fun reportError(message: String) {
        Log.println(Log.ERROR, "CAS.AI", "Consent Flow: $message")
    }

}
