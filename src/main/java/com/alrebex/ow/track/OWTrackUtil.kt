/*
 * Singleton that fires tracking GET requests for a home impression and its offer cards.
 * setOriginTracking seeds the origin URL, the append params and the unit. After that, the first
 * home impression hits the origin URL, while later ones ask the tracking endpoint for a fresh load
 * URL and append params. The append params then feed offer impression and click URLs.
 */
package com.alrebex.ow.track

import com.alrebex.http.RHttpHelper
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.rcommonlib.nohttp.NoHttp
import com.alrebex.rcommonlib.nohttp.RequestMethod
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.nohttp.rest.StringRequest
import com.alrebex.tools.ParamsTool
import org.json.JSONObject

class OWTrackUtil {

    companion object {
        /**
         * SYNCHRONIZED lazy creates the single instance only once, even when first accessed from
         * several threads.
         */
        private val sharedInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OWTrackUtil()
        }

        fun getInstance(): OWTrackUtil {
            return sharedInstance
        }
    }

    private var homePageImpressionUrl: String? = null
    private var appendParams: String? = null
    private var unitId: String? = null
    private var adType = 0
    /**
     * Set by each non-first home impression. A response updates appendParams only if its
     * requestTime still matches, so an older, slower response cannot overwrite newer params.
     */
    private var lastImpressionTime = 0L

    /**
     * setOriginTracking resets this to true and the first home impression clears it, so after each
     * setup only that first impression uses the origin URL.
     */
    private var firstHomeImpression = true


    /**
     * Returns pClickUrl unchanged until append params are known. The zero-based cardPosition
     * becomes a one-based {card_id}, so position 2 gives 3.
     */
    fun formOfferClick(cardPosition: Int, pClickUrl: String): String {
        val appendParams = this.appendParams

        if (appendParams != null) {
            var newStr =
                pClickUrl.replace("{card_id}", (cardPosition + 1).toString())
            newStr = newStr.replace("{append_params}", appendParams)
            return newStr
        }
        return pClickUrl
    }

    fun setOriginTracking(
        homeUrl: String?,
        appendParams: String?,
        unitId: String?,
        adType: Int
    ) {
        this.firstHomeImpression = true
        this.homePageImpressionUrl = homeUrl
        this.appendParams = appendParams
        this.unitId = unitId
        this.adType = adType
    }

    @Synchronized
    fun trackHomePageImpression(isFirst: Boolean, isForeground: Boolean) {
        var isForeground = isForeground
        // perm is 1 only on a first call, and a non-first call also forces the foreground flag to
        // false. As a result, {task} is 1 only when both flags are true.
        val perm = if (isFirst) {
            1
        } else {
            isForeground = false
            0
        }

        // The first impression uses the origin URL; later ones fetch a fresh tracking URL
        if (firstHomeImpression) {
            firstHomeImpression = false
            // With no origin URL, the first impression sends nothing, yet the flag stays cleared.
            if (homePageImpressionUrl != null) {
                var newStr =
                    homePageImpressionUrl!!.replace("{perm}", perm.toString())
                newStr = newStr.replace("{task}", (if (isForeground) 1 else 0).toString())
                sendRequest(newStr)
            }
        } else {
            lastImpressionTime = System.currentTimeMillis()
            // perm ends up in {perm} and the foreground flag in {task} of the returned load URL,
            // as with the origin URL.
            sendTrackingRequest(lastImpressionTime, perm, if (isForeground) 1 else 0)
        }
    }

    /**
     * Sends nothing while appendParams is null, so offer impressions made before any append params
     * exist are dropped, not queued.
     */
    fun trackOfferImpression(cardPosition: Int, pImpressionUrl: String) {

        if (appendParams != null) {
            var newStr =
                pImpressionUrl.replace("{card_id}", (cardPosition + 1).toString())
            newStr = newStr.replace("{append_params}", appendParams!!)
            sendRequest(newStr)
        }
    }

    private fun sendTrackingRequest(requestTime: Long, isForeground: Int, isFirst: Int) {
        // Without a unit from setOriginTracking, no request goes out.
        if (unitId == null) {
            return
        }
        val uid = TCESZZCaller.getInstance().getUserId()
        val url = "https://tracking.example/request"

        val request = ParamsTool.structureAdRequestParams(adType, unitId!!, uid)
        RHttpHelper.getRequest(
            url, request,
            object : RCustomResponseListener<String>() {
                override fun onRequestSucceed(
                    especial: Int,
                    response: Response<String>?
                ) {
                    if (response == null) {
                        return
                    }
                    try {
                        val jsonObject = JSONObject(response.get())
                        val status = jsonObject.optInt("status", -9999)
                        val s = jsonObject.optString("msg", "unknown")

                        val dataObj = jsonObject.optJSONObject("data")
                        // A response with no data object, or with a body that is not valid JSON,
                        // is ignored.
                        if (dataObj != null) {
                            val appendParams = dataObj.optString("append_params")
                            if (requestTime == lastImpressionTime) {
                                this@OWTrackUtil.appendParams = appendParams
                            }

                            val loadUrl = dataObj.optString("load_url")
                            var newUrl = loadUrl.replace("{perm}", isForeground.toString())
                            newUrl = newUrl.replace("{task}", isFirst.toString())
                            // optString gives an empty string for a missing append_params, so the
                            // placeholder is then replaced with nothing.
                            newUrl = newUrl.replace("{append_params}", appendParams)
                            sendRequest(newUrl)
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }

                override fun onRequestFailed(
                    especial: Int,
                    response: Response<String>?
                ) {
                }

                override fun onCodeError(
                    especial: Int,
                    response: Response<String>?
                ) {
                }
            }
        )
    }

    private class RequestListener : RCustomResponseListener<String>() {

        override fun onRequestSucceed(especial: Int, response: Response<String>?) {

        }

        override fun onRequestFailed(especial: Int, response: Response<String>?) {

        }

        override fun onCodeError(especial: Int, response: Response<String>?) {

        }
    }

    private fun sendRequest(url: String) {
        val request = StringRequest(url, RequestMethod.GET)
        val requestQueue = NoHttp.getRequestQueueInstance()
        // Each URL is queued as a GET whose outcome RequestListener drops, so failures are neither
        // retried nor reported.
        requestQueue.add(0, request, RequestListener())
    }

}
