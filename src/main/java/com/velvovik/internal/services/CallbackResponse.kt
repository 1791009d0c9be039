package com.velvovik.internal.services

import com.velvovik.mediation.bidding.BidAdRequest
import com.velvovik.sdk.base.AdsExecutor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Sends an OpenRTB bid request and hands the answer to the bid on the SDK handler. */
class CallbackResponse(
    private val request: Request.Builder,
    private val bid: BidAdRequest,
    private val json: Boolean
) : Callback {

    fun execute() {
        client.newCall(request.build()).enqueue(this)
    }

    override fun onFailure(call: Call, e: IOException) {
        AdsExecutor.post { bid.onRequestFailed(e.toString(), 2, -1) }
    }

    override fun onResponse(call: Call, response: Response) {
        val code = response.code
        val body = response.use { it.body?.string().orEmpty() }
        AdsExecutor.post {
            when {
                code == 204 || body.isEmpty() -> bid.onRequestFailed("No bid", 3, -1)
                code != 200 -> bid.onRequestFailed("HTTP $code", 0, -1)
                else -> bid.onBidResponseReceived(
                    if (json) runCatching { JSONObject(body) }.getOrNull() else null, 0.0, "Invalid bid")
            }
        }
    }

    private companion object {
        val client: OkHttpClient by lazy {
            OkHttpClient.Builder().callTimeout(4, TimeUnit.SECONDS).build()
        }
    }
}
