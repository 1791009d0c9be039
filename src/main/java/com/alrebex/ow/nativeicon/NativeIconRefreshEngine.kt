/*
 * Handles each response of the base engine's refresh requests for an icon that was already
 * delivered. A response is parsed into a new offer that keeps the original unit id and the
 * engine's request id. A valid offer is passed to the callback, becomes curOffer, and is reported
 * as a success; an invalid one is reported as an AD_ERROR_OFFER failure.
 */
package com.alrebex.ow.nativeicon

import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferOWNativeIcon
import com.alrebex.out.RXAdInfo
import com.alrebex.ow.core.base.BaseOWRefreshEngine
import org.json.JSONObject

/**
 * Refresh engine that polls for updated offer-wall native icon metadata.
 */
class NativeIconRefreshEngine(
    private val offer: OfferOWNativeIcon,
    private val adInfo: RXAdInfo,
    offerCallback: (OfferOWNativeIcon) -> Unit
) : BaseOWRefreshEngine<OfferOWNativeIcon>(offer, offerCallback) {

    override fun getAdType() = 14

    override fun onRequestSuccess(what: String, json: String) {
        OfferOWNativeIcon().apply {
            unitId = offer.unitId
            requestId = this@NativeIconRefreshEngine.requestId
            parseJson(offer.unitId, JSONObject(json))
            if (!isParamsValid()) {
                notifyRequestFailure(RXError.AD_ERROR_OFFER)
            } else {
                offerCallback?.invoke(this)
                curOffer = this
                notifyRequestSuccess()
            }
        }
    }
}
