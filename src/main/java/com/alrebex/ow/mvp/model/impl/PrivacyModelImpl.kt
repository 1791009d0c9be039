/*
 * Persists whether the user accepted the terms as an int flag in a named shared-preferences store,
 * and sends analytics events for the protocol, authorization, risk-popup and home screens. Every
 * event carries the config's unit id and tracking id, and both are null when no config was given.
 * The two home-page impressions also attach a permission/task index map.
 */
package com.alrebex.ow.mvp.model.impl

import android.content.Context
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.PrivacyModel
import com.alrebex.ow.track.OWTrackUtil
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.rcommonlib.utils.SharedPreferencesUtil

/**
 * Privacy Model Implementation
 * Handles protocol acceptance persistence and tracking events
 */
class PrivacyModelImpl(private val config: OWConfig?) : PrivacyModel {

    companion object {
        private const val PREFS_NAME = "roulax_usp"
        private const val KEY_TERMS_ACCEPT = "termes_accept"
    }

    override fun isTermsAccepted(context: Context): Boolean {
        // Only a stored 1 counts as accepted; an absent key reads as 0, so the result is false
        // until setTermsAccepted(true) has run.
        return SharedPreferencesUtil.getInt(context, PREFS_NAME, KEY_TERMS_ACCEPT, 0) == 1
    }

    override fun setTermsAccepted(context: Context, accepted: Boolean) {
        // Booleans are written as 1 or 0 so that the int read in isTermsAccepted matches them.
        SharedPreferencesUtil.putInt(context, PREFS_NAME, KEY_TERMS_ACCEPT, if (accepted) 1 else 0)
    }

    override fun trackAuthImpression() {
        sendOWAdEvent("ow_auth_impression", config?.unitIdValue, config?.trackingId)
    }

    override fun trackProtocolAcceptClick() {
        sendOWAdEvent("ow_protoc_accept_click", config?.unitIdValue, config?.trackingId)
    }

    override fun trackProtocolIntImpression() {
        sendOWAdEvent("ow_protoc_int_impression", config?.unitIdValue, config?.trackingId)
    }

    override fun trackHomeIconClick(iconType: Int) {
        // Only icon types 0 and 1 send an event; any other value is silently ignored.
        when (iconType) {
            0 -> sendOWAdEvent("ow_hp_icon_click", config?.unitIdValue, config?.trackingId)
            1 -> sendOWAdEvent("ow_ma_icon_click", config?.unitIdValue, config?.trackingId)
        }
    }

    override fun trackAuthAcceptClick() {
        sendOWAdEvent("ow_auth_accept_click", config?.unitIdValue, config?.trackingId)
    }

    override fun trackRiskPopupImpression() {
        // This map differs from the one in trackHomePageImpression only in permission, 3 here
        // against 2 there, so the same ow_hp_impression event carries a distinguishing index.
        val index = mutableMapOf<String, Int>()
        index["permission"] = 3
        index["task"] = 2
        sendOWAdEvent("ow_hp_impression", config?.unitIdValue, config?.trackingId, index)
        sendOWAdEvent("ow_risk_ppwindow_impression", config?.unitIdValue, config?.trackingId)
    }

    override fun trackHomePageImpression() {
        val index = mutableMapOf<String, Int>()
        index["permission"] = 2
        index["task"] = 2
        sendOWAdEvent("ow_hp_impression", config?.unitIdValue, config?.trackingId, index)
        // Besides the direct event, the home-page impression is also reported through OWTrackUtil
        // with both flags false.
        OWTrackUtil.getInstance().trackHomePageImpression(false, false)
    }

    override fun trackRejectProtocolClick() {
        sendOWAdEvent("ow_protoc_reject_click", config?.unitIdValue, config?.trackingId)
    }

    override fun trackProtocolIntYesClick() {
        sendOWAdEvent("ow_protoc_int_yes_click", config?.unitIdValue, config?.trackingId)
    }

    override fun trackProtocolIntNoClick() {
        sendOWAdEvent("ow_protoc_int_no_click", config?.unitIdValue, config?.trackingId)
    }

    override fun trackAuthRejectClick() {
        sendOWAdEvent("ow_auth_reject_click", config?.unitIdValue, config?.trackingId)
    }

    override fun trackRiskPopupClick() {
        sendOWAdEvent("ow_risk_ppwindow_click", config?.unitIdValue, config?.trackingId)
    }

    override fun trackProtocolImpression() {
        sendOWAdEvent("ow_protoc_impression", config?.unitIdValue, config?.trackingId)
    }
}
