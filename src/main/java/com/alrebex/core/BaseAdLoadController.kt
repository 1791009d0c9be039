/*
 * Sends an ad request for one unit and reports the server's reply to the subclass through
 * onRequestSuccess, with the raw ad_info array text, or through onRequestFail, with an RXError.
 * The request parameters combine the ad type, the unit, the bid floor and the stored request
 * count. The caller's what tag is passed back unchanged to whichever callback runs. The stored
 * request count is updated only on a 204 reply or when a status-1 body carries an ad_info array.
 */
package com.alrebex.core

import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferBase
import com.alrebex.cache.database.repository.RequestTimesRepository
import com.alrebex.http.RHttpHelper
import com.alrebex.out.RXAdInfo
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.nohttp.tools.Encryption
import com.alrebex.tools.ParamsTool
import org.json.JSONException
import org.json.JSONObject

abstract class BaseAdLoadController(private val unitId: String,
                                    private val bidFloor: Double)
    : AdStrategyController(unitId) {

    abstract fun onRequestFail(what: String, error: RXError)

    abstract fun onRequestSuccess(what: String, jsonStr: String)

    /**
     * The base load only refreshes a stale template, and an override that does not call super
     * loses that refresh.
     */
    open fun load() {
        loadTemplate()
    }

    fun setInfoPrice(adInfo: RXAdInfo, offer: OfferBase) {
        adInfo.setPrice(offer.price)
    }

    fun generateRequestId(): String {
        // Hashes "<uid>_<current millis>" with MD5, so two calls in the same millisecond give the
        // same id.
        return Encryption.getMD5ForString("${RXSDK.getRXUid()}_${System.currentTimeMillis()}")
    }

    fun requestFromServer(what: String = "") {
        // The stored count is read before sending and travels with this request. It is updated
        // only later, in the reply handling.
        val num = RequestTimesRepository.getRequestTimes(unitId)
        val adRequestParam =
            ParamsTool.structureAdRequestParam(getAdType(), unitId, bidFloor, num)
        RHttpHelper.getRequest("https://sdk.adserver.example/sdk/v1", adRequestParam,
            object : RCustomResponseListener<String>() {
                override fun onCodeError(responseCode: Int, response: Response<String?>?) {
                    onRequestFail(what, RXError(responseCode, response?.get()))
                }

                override fun onRequestFailed(responseCode: Int, response: Response<String?>?) {
                    onRequestFail(what, RXError(responseCode, response?.get()))
                }

                override fun onRequestSucceed(responseCode: Int,
                                              response: Response<String>?) {
                    response?.let {
                        // A 204 reply is reported as no bid but still updates the request count. A
                        // null response in the success callback triggers no callback at all.
                        if (it.responseCode() == 204) {
                            onRequestFail(what, RXError.NOT_BID)
                            RequestTimesRepository.updateRequestTimes(unitId)
                        } else {
                            onParseJson(what, it.get())
                        }
                    }
                }
            })
    }

    private fun onParseJson(what: String, response: String) {
        // status 1006: the app id does not match
        try {
            val jsonResp = JSONObject(response)
            // A missing status becomes -9999 and falls to the final branch, which reports it with
            // msg, or "unknown" when msg is absent.
            val code = jsonResp.optInt("status", -9999)
            val msg = jsonResp.optString("msg", "unknown")
            if (code == 1) {
                val dataJson = jsonResp.optJSONObject("data")
                val adInfo = dataJson?.optJSONArray("ad_info")
                // With status 1 but no data.ad_info, the error carries code 1 and the server
                // message. An empty array is reported as no bid. Both empty and non-empty arrays
                // update the request count.
                if (adInfo != null) {
                    RequestTimesRepository.updateRequestTimes(unitId)
                    if (adInfo.length() > 0) {
                        onRequestSuccess(what, adInfo.toString())
                    } else {
                        onRequestFail(what, RXError.NOT_BID)
                    }
                } else {
                    onRequestFail(what, RXError(code, msg))
                }
            } else if (code == 1006) {
                onRequestFail(what, RXError.APP_ID_NOT_MATCH)
            } else {
                onRequestFail(what, RXError(code.toString(), msg))
            }
        } catch (e: JSONException) {
            // Only JSONException is caught, for example when the body is not a JSON object.
            onRequestFail(what, RXError.SERVE_ERROR)
        }
    }

}
