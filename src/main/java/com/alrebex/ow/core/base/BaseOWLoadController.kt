/*
 * Fetches an ad offer for one unit and turns the HTTP reply into a success or failure callback for
 * subclasses. load sends a render event and waits for OWSettingManager to load the unit's
 * settings. On success it hands control to onOWSettingLoadSuccess; on failure it reports
 * OW_REQUEST_FAILED with an empty what tag. requestFromServer sends a GET built from the ad type,
 * unit id and user id, and each non-null reply ends in onRequestSuccess or onRequestFail carrying
 * the caller's what tag.
 */
package com.alrebex.ow.core.base

import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.core.AdStrategyController
import com.alrebex.http.RHttpHelper
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.OWSettingManager
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.nohttp.tools.Encryption
import com.alrebex.tools.ParamsTool
import org.json.JSONException
import org.json.JSONObject

abstract class BaseOWLoadController(
    private val mUnitId: String
) : AdStrategyController(mUnitId) {

    private fun handleResponse(what: String, string: String) {
        // onRequestSuccess may throw JSONException, and this catch turns that into SERVE_ERROR as
        // well, so a subclass parse failure is reported as a failed request.
        try {

            val jsonObject: JSONObject = JSONObject(string)
            // A reply without status gets -9999, which falls to the last branch and becomes
            // RXError("-9999", msg).
            val code: Int = jsonObject.optInt("status", -9999)
            val msg: String = jsonObject.optString("msg", "unknown")
            if (code == 1) {

                // hasData is false only when data is missing or not an object. For example,
                // {"status":1,"data":{}} gives NOT_BID, while {"status":1} gives RXError(1, msg).
                val hasData = jsonObject.optJSONObject("data")?.let {
                    if(it.length() > 0) {
                        onRequestSuccess(what, it.toString())
                    } else {
                        onRequestFail(what, RXError.NOT_BID)
                    }
                    true
                } ?: false
                if (!hasData) {
                    onRequestFail(what, RXError(code, msg))
                }
            } else if (code == 1006) {
                onRequestFail(what, RXError.APP_ID_NOT_MATCH)
            } else {
                onRequestFail(what, RXError(code.toString(), msg))
            }
        } catch (e: JSONException) {
            onRequestFail(what, RXError.SERVE_ERROR)
        }
    }
    @Throws(JSONException::class)
    abstract fun onRequestSuccess(what: String, response: String)
    abstract fun onRequestFail(what: String, error: RXError)
    fun generateRequestId(): String {
        // The id is the MD5 of the user id and the current milliseconds, so two calls for one user
        // in the same millisecond give the same id.
        return Encryption.getMD5ForString("${RXSDK.getRXUid()}_${System.currentTimeMillis()}")
    }
    open fun load() {
        sendOWAdEvent("ow_unit_render", mUnitId)
        OWSettingManager.getInstance().loadSetting(
            mUnitId,
            object : OWSettingManager.LoadCallback {
                override fun onLoadSuccess(owSetting: OWSetting) {
                    onOWSettingLoadSuccess()
                }

                override fun onLoadFailed() {
                    onRequestFail("", RXError.OW_REQUEST_FAILED)
                }
            })
    }
    abstract fun onOWSettingLoadSuccess()

    fun requestFromServer(what: String = "") {
        RHttpHelper.getRequest("https://tracking.ow.example/request", ParamsTool.structureAdRequestParams(getAdType(), mUnitId, TCESZZCaller.getInstance().getUserId()), object : RCustomResponseListener<String>() {
            override fun onCodeError(p0: Int, p1: Response<String>?) {
                onRequestFail(what, RXError(p0, p1?.get()))
            }

            override fun onRequestFailed(p0: Int, p1: Response<String>?) {
                onRequestFail(what, RXError(p0, p1?.get()))
            }

            override fun onRequestSucceed(p0: Int, p1: Response<String>?) {
                if (p1 != null) {
                    // A 204 reply is treated as no bid without parsing the body.
                    if (p1.responseCode() == 204) {
                        onRequestFail(what, RXError.NOT_BID)
                    } else {
                        handleResponse(what, p1.get())
                    }
                }
            }
        });
    }
}
