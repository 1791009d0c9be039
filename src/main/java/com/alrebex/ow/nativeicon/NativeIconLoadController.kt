/*
 * Runs one native icon load for a unit once the base controller reports that settings are loaded.
 * It first checks SDK initialization, a non-empty user id, and that the load state is not already
 * 3. It then starts a 5-second timeout, sets state 3, and either delivers a still-valid cached
 * icon or asks the server. Server responses are parsed, validated, stored and delivered. Every
 * failure path goes through notifyFailure, which cancels the timeout and sets state 2.
 */
package com.alrebex.ow.nativeicon

import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferOWNativeIcon
import com.alrebex.cache.database.repository.OWNativeIconRepository
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.base.BaseOWLoadController
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Load controller that fetches offer-wall native icon metadata.
 */
class NativeIconLoadController(
    mUnitId: String,
    private val loadListener: RXSdkAd.RXOWNativeIconAdListener
) : BaseOWLoadController(mUnitId) {

    private val unitId: String = mUnitId
    private var requestId: String? = null
    /**
     * Checked before every success or failure callback, so once it is set the listener hears
     * nothing more from this controller.
     */
    private val offerDelivered = AtomicBoolean(false)
    /**
     * Created lazily once and reused for every listener callback.
     */
    private val adInfo: RXAdInfo by lazy {
        RXAdInfo(unitId)
    }

    override fun getAdType() = 14

    override fun onOWSettingLoadSuccess() {
        // A fresh id is made for each attempt, before any check, so the requestId!! reads later
        // always find a value.
        requestId = generateRequestId()
        if (!RXSDK.isInitialized()) {
            notifyFailure(RXError.NOT_INITIALIZED, false)
            return
        }
        if (TCESZZCaller.getInstance().getUserId().isEmpty()) {
            notifyFailure(RXError.OW_USER_ID_IS_NULL, false)
            return
        }
        // A second load while one is in state 3 is answered directly rather than through
        // notifyFailure, so the running load's timeout and state stay untouched.
        if (getLoadState() == 3) {
            loadListener.failure(adInfo, RXError.AD_REQUESTING)
            return
        }
        beginTimeout(5000L)
        changeLoadState(3)
        // The server is asked only when getCachedIcon returns null. A cached hit that is not
        // delivered still yields Unit from let, so it does not fall through to run.
        getCachedIcon()?.let { icon ->
            if (!offerDelivered.get()) {
                cancelTimeout()
                notifySuccess(icon)
            }
        } ?: run {
            requestFromServer()
        }
    }

    override fun onRequestFail(what: String, error: RXError) {
        notifyFailure(error, false)
    }

    override fun onRequestSuccess(what: String, json: String) {
        OfferOWNativeIcon().apply {
            unitId = this@NativeIconLoadController.unitId
            // Relies on onOWSettingLoadSuccess having set requestId before the request was made.
            requestId = this@NativeIconLoadController.requestId!!
            parseJson(this@NativeIconLoadController.unitId, JSONObject(json))
            if (!isParamsValid()) {
                notifyFailure(RXError.AD_ERROR_OFFER, false)
            } else {
                // The icon is stored before delivery, so a later load within the unit's cache time
                // can take the cached path.
                OWNativeIconRepository.updateOrAddNativeIcon(this)
                if (!offerDelivered.get()) {
                    cancelTimeout()
                    notifySuccess(this)
                }
            }
        }
    }

    override fun onTimeout() {
        // Timeout handled silently.
    }

    private fun getCachedIcon(): OfferOWNativeIcon? {
        val cached = OWNativeIconRepository.getNativeIconByUnitId(unitId)
        // Comparing with == true treats a missing cached entry the same as an expired one.
        return if (cached?.isCacheValid(getUnitSetting().adCacheTime) == true) {
            cached
        } else {
            null
        }
    }

    /**
     * The timeout is cancelled and state 2 is set even when offerDelivered stops the listener
     * call.
     */
    private fun notifyFailure(error: RXError, markDelivered: Boolean) {
        cancelTimeout()
        changeLoadState(2)
        if (!offerDelivered.get()) {
            if (markDelivered) {
                offerDelivered.set(true)
            }
            loadListener.failure(adInfo, error)
        }
    }

    private fun notifySuccess(icon: OfferOWNativeIcon) {
        // Callers cancel the timeout before calling this. State 1 is set only after the listener
        // has received the ad.
        loadListener.success(adInfo, OWNativeIconAd(requestId!!, icon))
        super.changeLoadState(1)
    }
}
