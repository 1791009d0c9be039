package com.velvovik.internal.services

import android.content.SharedPreferences
import com.velvovik.mediation.PrivacySettings

/**
 * The user's privacy answers and the regulation that applies. Statuses: 0 unknown, 1 accepted
 * (GDPR) or opted out of sale (CCPA), 2 declined (GDPR) or not opted out (CCPA).
 */
class ConsentSettings : PrivacySettings {
    var gdprStatus = 0
    var ccpaStatus = 0
    var privacyPolicy: String? = null

    /** Whether the GDPR applies, as the consent platform stored it for IAB; null when unknown. */
    var iabGdprApplies: Boolean? = null

    /** 1: the user is under the age of consent; 2: not. */
    var tagUnder = 0

    /** "gdpr", "ccpa" or "" where none applies. */
    var regulation = "gdpr"

    val isRegulated: Boolean get() = regulation == "gdpr"
    val consentRegulation: String get() = regulation

    /** The consent-flow status of the answer: 3 obtained, 0 still to ask. */
    val status: Int get() = if ((if (regulation == "ccpa") ccpaStatus else gdprStatus) != 0) 3 else 0

    /** 1 when only non-personalized ads may be shown. */
    val npaUsageType: Int get() = if (gdprStatus == 2) 1 else 0

    fun isConsentRequired(): Boolean = regulation.isNotEmpty() && status == 0

    fun applyPrefs(prefs: SharedPreferences, editor: SharedPreferences.Editor) {
        if (gdprStatus == 0) gdprStatus = prefs.getInt(KEY_GDPR, 0)
        if (ccpaStatus == 0) ccpaStatus = prefs.getInt(KEY_CCPA, 0)
        editor.putInt(KEY_GDPR, gdprStatus).putInt(KEY_CCPA, ccpaStatus)
    }

    /** Keeps the answer of the consent dialog. */
    fun save(answer: Int) {
        if (regulation == "ccpa") ccpaStatus = answer else gdprStatus = answer
        runCatching {
            CASServices.prefs().edit().putInt(KEY_GDPR, gdprStatus).putInt(KEY_CCPA, ccpaStatus).apply()
        }
    }

    /** Forgets a GDPR answer that was never stored, so the consent flow asks for it. */
    fun resetConsent() {
        if (runCatching { !CASServices.prefs().contains(KEY_GDPR) }.getOrDefault(true)) gdprStatus = 0
    }

    fun coppa(network: String): Boolean? = when (tagUnder) {
        1 -> true
        2 -> false
        else -> null
    }

    fun gdprApplies(): Boolean = regulation == "gdpr"

    fun gdprConsent(network: String): Boolean? = when (gdprStatus) {
        1 -> true
        2 -> false
        else -> null
    }

    /** The IAB US privacy string. */
    fun usPrivacy(network: String): String = when (ccpaStatus) {
        1 -> "1YYN"
        2 -> "1YNN"
        else -> "1---"
    }

    private companion object {
        const val KEY_GDPR = "cas_gdpr_status"
        const val KEY_CCPA = "cas_ccpa_status"
    }
}
