package app.campaign2

import android.content.Context
import app.config.SdkConfig
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import kotlinx.serialization.json.Json

class CampaignApiClient(
    private val context: Context,
    private val config: SdkConfig
) {

    /**
     * One Volley queue per client, created on the first request.
     */
    private val requestQueue = lazy {
        Volley.newRequestQueue(context)
    }

    /**
     * A shared decoder, built once, that the result callbacks use to parse responses.
     */
    val json = lazy {
        Json {
            c = true
        }
    }

    fun enqueueRequest(endpoint: String, method: Int, body: String?, headers: Map<String, String>?, callback: (Result<String>) -> Unit) {
        // Every outcome, success or error, reaches callback as one Result.
        val realCallback = Response.Listener<String> { callback(Result.success(it)) }
        val request = Response.ErrorListener { callback(Result.failure(it)) }
        val postRequest = object : StringRequest(
            method, // method
            endpoint, // url
            realCallback, // listener
            request // error listener
        ) {
            // A null body is sent as an empty byte array.
            override fun getBody(): ByteArray = (body ?: "").toByteArray(Charsets.UTF_8)
            // json-заголовки плюс переданные headers
            override fun getHeaders(): MutableMap<String, String> = mutableMapOf("Content-Type" to "application/json", "Accept" to "application/json").also { headers?.apply { it.putAll(this) } }
        }.also {
            it.setRetryPolicy(DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)) // тайм-аут 10 с без повторов
            // Responses are never cached, so each call goes to the network.
            it.setShouldCache(false)
        }

        requestQueue.value.add(postRequest)
    }
}
