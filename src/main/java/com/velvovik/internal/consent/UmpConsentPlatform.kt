/*
 * Runs the consent flow through the User Messaging Platform library. showOn reuses a form already
 * loaded, or else requests a consent info update. After an update, the status is reported directly
 * if consent is not required, no form is available, or consent was already obtained; otherwise a
 * form is loaded and shown. When the form is dismissed, 3 is reported if consent is now obtained;
 * otherwise the update checks run again. Errors go through handleError, which either allows a
 * retry or ends the flow with status 10.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.content.Context
import com.velvovik.internal.services.AppContext
import com.velvovik.internal.services.CASServices
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import settings.DebugSettings

internal class UmpConsentPlatform(context: Context) : ConsentPlatform(),
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentForm.OnConsentFormDismissedListener {

    private val consentInfo: ConsentInformation
    private var consentForm: ConsentForm? = null
    /**
     * Set once a retryable error has been retried, so a repeated failure in the same showOn ends
     * the flow.
     */
    private var errorRetried = false

    init {
        consentInfo = UserMessagingPlatform.getConsentInformation(context)
    }

    override fun showOn(activity: Activity) {
        // Reset here so each showOn call gets its own single retry in handleError.
        errorRetried = false
        val form = consentForm
        if (form != null) {
            // A form loaded earlier but never shown is shown without a new info request.
            showForm(form, activity)
            return
        }
        requestConsentInfo(activity)
    }

    override val status: Int
        get() {
            val status = consentInfo.consentStatus
            // dismissed takes precedence over the library status. Any status other than obtained
            // or not required maps to 0.
            return if (dismissed) 0
            else if (status == ConsentInformation.ConsentStatus.OBTAINED) 3
            else if (status == ConsentInformation.ConsentStatus.NOT_REQUIRED) 4
            else 0
        }

    private fun showForm(form: ConsentForm, activity: Activity?) {
        // A missing activity or window reports 12, which the manager retries after a delay when
        // the flow is unforced. A destroyed activity reports 14, which the manager drops unless
        // the flow is forced.
        if (activity == null) {
            CASServices.consentManager.log("Required Activity context to shown")
            CASServices.consentManager.onPlatformResult(this, 12)
            return
        }
        if (activity.window == null) {
            CASServices.consentManager.log("Cannot be shown on Activity with null windows")
            CASServices.consentManager.onPlatformResult(this, 12)
            return
        }
        if (activity.isDestroyed) {
            CASServices.consentManager.onPlatformResult(this, 14)
            return
        }
        // Cleared before showing, so the next showOn requests fresh info instead of reusing a form
        // that was already shown.
        consentForm = null
        form.show(activity, this)
    }

    private fun handleError(error: FormError): Boolean {
        val consentManager = CASServices.consentManager;
        consentManager.reportError(error.message)
        // When not forced, error codes 2 and 4 return true once per showOn so the caller retries;
        // every other case ends the flow with status 10.
        if (!forced && !errorRetried && (error.errorCode == 2 || error.errorCode == 4)) {
            errorRetried = true
            // Unless shown manually, these errors let the flow continue
            return true
        }
        consentManager.onPlatformResult(this, 10)
        return false
    }

    private fun requestConsentInfo(activity: Activity) {
        // Create a ConsentRequestParameters object.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(CASServices.consentSettings.tagUnder == 1)
            .setConsentDebugSettings(activity.debugConsent)
            .build()

        consentInfo.requestConsentInfoUpdate(activity, params, this, this)
    }

    private val Activity.debugConsent: ConsentDebugSettings?
        get() {
            val testIDs = DebugSettings.testDeviceIds
            // Debug settings are built only when testing is forced or test device ids exist. In
            // that case the geography is forced to EEA and each id is added.
            if (!CASServices.forceTesting && testIDs.isEmpty()) {
                return null
            }
            val settings = ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .setForceTesting(CASServices.forceTesting)
            for (id in testIDs) {
                settings.addTestDeviceHashedId(id)
            }
            return settings.build()
        }

    override fun onConsentFormDismissed(error: FormError?) {
        if (error != null) {
            // A dismissal caused by a destroyed activity returns without reporting, so the
            // manager's flow stays pending.
            if (error.message == "Activity is destroyed.") {
                return
            }
            CASServices.consentManager.reportError("Dismissed with error: ${error.message}")
        }
        if (consentInfo.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            dismissed = false
            CASServices.consentManager.onPlatformResult(this, 3)
        } else {
            // Re-runs the status checks, which load and show the form again while consent is still
            // needed.
            onConsentInfoUpdateSuccess()
        }
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        if (handleError(error)) {
            // A retryable load failure restarts from the status checks, which load the form once
            // more.
            onConsentInfoUpdateSuccess()
        }
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        consentForm = form
        // Shows on the activity attached when the flow started. A null activity here reports 12
        // through showForm.
        showForm(form, activity)
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        if (handleError(error)) {
            // A retryable update failure requests the info again on the attached activity. With no
            // activity it stops without reporting.
            requestConsentInfo(activity ?: return)
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        val consentInfo = consentInfo
        if (consentInfo.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            CASServices.consentManager.onPlatformResult(this, 4)
            return
        }
        if (!consentInfo.isConsentFormAvailable) {
            CASServices.consentManager.onPlatformResult(this, 5)
            return
        }
        // Once the form has been dismissed by the user, an obtained status no longer ends the flow
        // here, so the form is loaded again.
        if (!dismissed && consentInfo.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            CASServices.consentManager.onPlatformResult(this, 3)
            return
        }
        // Loads with the application context. The activity is needed only later, in showForm.
        UserMessagingPlatform.loadConsentForm(
            (CASServices.appContext as AppContext).getContext(),
            this, this
        )
    }

}
