package com.applovin.exoplayer2.d

import android.app.Application
import android.content.SharedPreferences

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer

/**
 * Each constructor fixes kind, so run always sees the argument types that constructor took.
 */
class ConsentRunnable : Runnable {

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
     * This form keeps no first value, so first is null on that path.
     */
    constructor (code: Int, target: com.velvovik.internal.consent.a_2) {
        kind = 2
        this.code = code
        this.target = target
        first = null
    }

    override fun run() {
        // Copied into a var because the consent branch rewrites it before reporting.
        var result: Int = code
        when (kind) {
            0 -> g_2.a_2.b(target as g_2.a_2, first as g_2, result)
            1 -> MaxAdPlacer.c(target as MaxAdPlacer, result, first as Collection<*>?)
            else -> {
                val manager = target as com.velvovik.internal.consent.a_2
                a1.b_2.q(first)
                val privacy: com.velvovik.internal.services.n_2 = com.velvovik.internal.services.p_2.d
                // Result 14 skips all privacy handling and is reported as 12.
                if (result != 14) {
                    var gdprApplies: Boolean? = null
                    var ccpa = 2
                    // Results 1..4 set the GDPR/CCPA flags; any other result is reported as is
                    if (result != 1) {
                        if (result != 2) {
                            if (result != 3) {
                                if (result != 4) {
                                    manager.g = false
                                    manager.c(result)
                                    com.velvovik.internal.services.p_2.h()
                                    return
                                }
                                privacy.a = 0
                                privacy.b = 0
                            } else {
                                val vendorConsents: String? = a9.a_2.d0().getString("IABTCF_VendorConsents", null)
                                val vendorConsent: Boolean?
                                if (vendorConsents != null) {
                                    // Reads the vendor consent character at index 754, only when
                                    // the string is long enough; '1' means consent and any other
                                    // character means no consent.
                                    val consentChar: Char? = if (754 <= ui.p_2.x0(vendorConsents)) vendorConsents[754] else null
                                    vendorConsent = consentChar != null && consentChar == '1'
                                } else {
                                    vendorConsent = null
                                }
                                // Stored as 0 when the key is absent, 1 for consent and 2 for no
                                // consent.
                                privacy.a = if (vendorConsent == null) 0 else if (vendorConsent == true) 1 else 2
                                val usPrivacy: String? = a9.a_2.d0().getString("IABUSPrivacy_String", null)
                                // Reads the character at index 2 of the US privacy string: 'Y'
                                // gives 1 and 'N' keeps the default 2; anything else, or a missing
                                // string, gives 0.
                                val optOutChar: Char? = if (usPrivacy != null && 2 <= ui.p_2.x0(usPrivacy)) usPrivacy[2] else null
                                if (optOutChar == null || optOutChar != 'Y') {
                                    if (optOutChar == null || optOutChar != 'N') {
                                        ccpa = 0
                                    }
                                } else {
                                    ccpa = 1
                                }
                                privacy.b = ccpa
                            }
                        } else {
                            privacy.a = 2
                            privacy.b = 1
                        }
                    } else {
                        privacy.a = 1
                        privacy.b = 2
                    }
                    // The default 5 matches neither 0 nor 1, so a missing key leaves gdprApplies
                    // null.
                    val gdprValue: Int = a9.a_2.d0().getInt("IABTCF_gdprApplies", 5)
                    if (gdprValue != 0) {
                        if (gdprValue == 1) {
                            gdprApplies = true
                        }
                    } else {
                        gdprApplies = false
                    }
                    privacy.e = gdprApplies
                    val application: Application? = (com.velvovik.internal.services.p_2.h as com.velvovik.internal.services.d_2).a
                    if (application != null) {
                        try {
                            val editor: SharedPreferences.Editor = a9.a_2.e0(application).edit()
                            // Result 3 never persists values; it always removes the keys, so they
                            // are re-read from the IAB prefs each time.
                            if (privacy.a != 0 && result != 3) {
                                editor.putInt("privacy_gdpr", privacy.a)
                            } else {
                                editor.remove("privacy_gdpr")
                            }
                            if (privacy.b != 0 && result != 3) {
                                editor.putInt("privacy_ccpa", privacy.b)
                            } else {
                                editor.remove("privacy_ccpa")
                            }
                            editor.apply()
                        } catch (e1: Throwable) {
                            a9.a_2.p0(e1, "Edit CAS Prefs failed: ", e1)
                        }
                    }
                    // Result 4 is reported as 4; results 1 to 3 are all reported as 3.
                    result = if (result == 4) 4 else 3
                } else {
                    result = 12
                }
                // g is cleared before c is called, and h runs last, on both the normal path and
                // the path for result 14.
                manager.g = false
                manager.c(result)
                com.velvovik.internal.services.p_2.h()
            }
        }
    }

    @JvmField val kind: Int
    @JvmField val code: Int
    @JvmField val target: Any?
    @JvmField val first: Any?
}
