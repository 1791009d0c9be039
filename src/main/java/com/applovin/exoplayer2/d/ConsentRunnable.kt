/*
 * Defers one of three actions, chosen by the constructor: a g_2.a_2 callback, a MaxAdPlacer
 * update, or handling a consent result code for ConsentManager. On the consent path the code
 * becomes GDPR and CCPA statuses on the shared CASServices.consentSettings. For code 3 these
 * statuses are read from IAB TCF and US privacy strings in the default shared preferences. The
 * statuses are then persisted to the CAS preferences. Last, the manager's pending flag is cleared,
 * a final code is reported and deferred work runs. Each constructor fixes kind and takes typed
 * arguments, so the stored fields match the branch that run will take.
 */
package com.applovin.exoplayer2.d

import android.app.Application
import android.content.SharedPreferences

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.velvovik.internal.consent.ConsentManager
import com.velvovik.internal.services.CASServices
import com.velvovik.internal.services.ConsentSettings
import util.AdErrorReporter
import util.logError

internal class ConsentRunnable : Runnable {

    /**
     * Kind 0: first is the g_2 handed back to the target together with code.
     */
    constructor (target: g_2.a_2, first: g_2, code: Int) {
        kind = 0
        this.target = target
        this.first = first
        this.code = code
    }

    constructor (target: MaxAdPlacer, code: Int, first: Collection<*>) {
        kind = 1
        this.target = target
        this.code = code
        this.first = first
    }

    /**
     * Kind 2 stores no second object, so first is null.
     */
    constructor (code: Int, target: ConsentManager) {
        kind = 2
        this.code = code
        this.target = target
        first = null
    }

    override fun run() {
        // Starts as the incoming code; the consent path may rewrite it before reporting.
        var result: Int = code
        when (kind) {
            0 -> g_2.a_2.b(target as g_2.a_2, first as g_2, result)
            1 -> MaxAdPlacer.c(target as MaxAdPlacer, result, first as Collection<*>?)
            else -> {
                val manager = target as ConsentManager
                a1.b_2.q(first)
                val privacy: ConsentSettings = CASServices.consentSettings
                // Code 14 skips all status work and is reported as 12.
                if (result != 14) {
                    var gdprApplies: Boolean? = null
                    var ccpa = 2
                    // Results 1..4 set the GDPR/CCPA flags; any other result is reported as is
                    if (result != 1) {
                        if (result != 2) {
                            if (result != 3) {
                                if (result != 4) {
                                    // Codes outside 1-4 and 14 leave consentSettings and the
                                    // stored privacy keys untouched before returning.
                                    manager.pending = false
                                    manager.resetAndNotify(result)
                                    CASServices.runDeferred()
                                    return
                                }
                                // Code 4 sets both statuses to 0, so both privacy keys are removed
                                // from the CAS preferences below.
                                privacy.gdprStatus = 0
                                privacy.ccpaStatus = 0
                            } else {
                                // Code 3 derives the statuses from stored IAB strings instead of
                                // fixed values.
                                val vendorConsents: String? = AdErrorReporter.getDefaultPreferences().getString("IABTCF_VendorConsents", null)
                                val vendorConsent: Boolean?
                                if (vendorConsents != null) {
                                    // A vendor string too short to reach index 754 counts as
                                    // false, not as unknown; only a missing string leaves
                                    // vendorConsent null.
                                    val consentChar: Char? = if (754 <= vendorConsents.lastIndex) vendorConsents[754] else null
                                    vendorConsent = consentChar != null && consentChar == '1'
                                } else {
                                    vendorConsent = null
                                }
                                // Missing string gives 0, '1' at that index gives 1, and anything
                                // else gives 2.
                                privacy.gdprStatus = if (vendorConsent == null) 0 else if (vendorConsent == true) 1 else 2
                                val usPrivacy: String? = AdErrorReporter.getDefaultPreferences().getString("IABUSPrivacy_String", null)
                                // Index 2 of the US privacy string: 'Y' gives ccpa 1, 'N' keeps
                                // the default 2, and any other character or a short or missing
                                // string gives 0.
                                val optOutChar: Char? = if (usPrivacy != null && 2 <= usPrivacy.lastIndex) usPrivacy[2] else null
                                if (optOutChar == null || optOutChar != 'Y') {
                                    if (optOutChar == null || optOutChar != 'N') {
                                        ccpa = 0
                                    }
                                } else {
                                    ccpa = 1
                                }
                                privacy.ccpaStatus = ccpa
                            }
                        } else {
                            // Code 2 fixes GDPR status 2 and CCPA status 1; code 1 below uses the
                            // reverse pair.
                            privacy.gdprStatus = 2
                            privacy.ccpaStatus = 1
                        }
                    } else {
                        privacy.gdprStatus = 1
                        privacy.ccpaStatus = 2
                    }
                    // Only a stored 0 or 1 sets iabGdprApplies; the missing-key default and any
                    // other value leave it null.
                    val gdprValue: Int = AdErrorReporter.getDefaultPreferences().getInt("IABTCF_gdprApplies", 5)
                    if (gdprValue != 0) {
                        if (gdprValue == 1) {
                            gdprApplies = true
                        }
                    } else {
                        gdprApplies = false
                    }
                    privacy.iabGdprApplies = gdprApplies
                    val application: Application? = CASServices.appContext.application()
                    // Preferences are written only when an Application is available; otherwise the
                    // statuses stay only in consentSettings.
                    if (application != null) {
                        try {
                            val editor: SharedPreferences.Editor = CASServices.prefs().edit()
                            // A status of 0, or code 3, removes the key; so codes 3 and 4 always
                            // clear both keys, while codes 1 and 2 store their nonzero pair.
                            if (privacy.gdprStatus != 0 && result != 3) {
                                editor.putInt("privacy_gdpr", privacy.gdprStatus)
                            } else {
                                editor.remove("privacy_gdpr")
                            }
                            if (privacy.ccpaStatus != 0 && result != 3) {
                                editor.putInt("privacy_ccpa", privacy.ccpaStatus)
                            } else {
                                editor.remove("privacy_ccpa")
                            }
                            // apply() commits in the background; any failure while getting or
                            // editing prefs is logged and not rethrown, so notification still
                            // follows.
                            editor.apply()
                        } catch (e1: Throwable) {
                            logError(e1, "Edit CAS Prefs failed: ", e1)
                        }
                    }
                    // Codes 1, 2 and 3 are all reported as 3, and only 4 keeps its value.
                    result = if (result == 4) 4 else 3
                } else {
                    result = 12
                }
                // pending is cleared before the result is reported, and the held-back work runs
                // last, on both the normal path and the path for result 14.
                manager.pending = false
                manager.resetAndNotify(result)
                CASServices.runDeferred()
            }
        }
    }

    @JvmField val kind: Int
    @JvmField val code: Int
    @JvmField val target: Any?
    @JvmField val first: Any?
}
