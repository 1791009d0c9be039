/*
 * Sends campaign requests to the configured endpoints through one lazily created Volley queue. The
 * public methods serialize the body with the shared Json instance, then enqueueRequest merges
 * Volley's success and error listeners into a single Result callback. Handler classes decode that
 * result and forward it to the caller's lambdas.
 */
package app.campaign2

import android.content.Context
import tellalio.config.TellaLioConfig as SdkConfig
import app.campaign.AdvertiserAppsData
import app.campaign.AppsRewardTrackData
import app.rewards.AppSetIdCallback
import app.rewards.ResponseHandler
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import kotlinx.serialization.json.Json

class CampaignApiClient(
    private val context: Context,
    private val config: SdkConfig
) {

    private val requestQueue = lazy {
        Volley.newRequestQueue(context)
    }

    /**
     * ignoreUnknownKeys lets responses carry fields the model classes lack; the callback handlers
     * decode through this same instance.
     */
    val json = lazy {
        Json {
            ignoreUnknownKeys = true
        }
    }

    /** Reports usage and installed apps; onSuccess gets the AppCampaignsData the backend answers. */
    fun fetchAppCampaigns(data: AdvertiserAppsData, onSuccess: (Any?) -> Unit, onError: (String) -> Unit) =
        enqueueRequest(config.endpoints.campaignEndpoint, Request.Method.POST, json.value.encodeToString(AdvertiserAppsData.serializer(), data),
            null, ResultCallbackHandler(this, onSuccess, onError, 0))

    /** The package names of the other reward apps. */
    internal fun fetchAvailableApps(onSuccess: ResponseHandler, onError: AppSetIdCallback) =
        enqueueRequest(config.endpoints.rewardAppsEndpoint, Request.Method.GET, null, null, FetchCampaignsCallback(this, onSuccess, onError))

    /** Sends newly completed levels; onSuccess gets the RewardTrackResponse. */
    fun trackAppRewards(data: AppsRewardTrackData, onSuccess: (Any?) -> Unit, onError: (String) -> Unit) =
        enqueueRequest(config.endpoints.rewardTrackingEndpoint, Request.Method.POST, json.value.encodeToString(AppsRewardTrackData.serializer(), data),
            null, ResultCallbackHandler(this, onSuccess, onError, 1))

    /**
     * callback gets Result.success with the raw response text or Result.failure with the Volley
     * error.
     */
    fun enqueueRequest(endpoint: String, method: Int, body: String?, headers: Map<String, String>?, callback: (Result<String>) -> Unit) {
        val realCallback = Response.Listener<String> { callback(Result.success(it)) }
        val request = Response.ErrorListener { callback(Result.failure(it)) }
        // Anonymous subclass so body and headers can be set per call; caller headers are added
        // after the JSON ones, so equal keys take the caller's value.
        val postRequest = object : StringRequest(
            method, // method
            endpoint, // url
            realCallback, // listener
            request // error listener
        ) {
            // A null body, as for the GET request, is sent as an empty byte array.
            override fun getBody(): ByteArray = (body ?: "").toByteArray(Charsets.UTF_8)
            // json-заголовки плюс переданные headers
            override fun getHeaders(): MutableMap<String, String> = mutableMapOf("Content-Type" to "application/json", "Accept" to "application/json").also { headers?.apply { it.putAll(this) } }
        }.also {
            it.setRetryPolicy(DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)) // тайм-аут 10 с без повторов
            // Caching is off, so each call reaches the server.
            it.setShouldCache(false)
        }

        // Adding to the queue starts the request asynchronously; this method returns before any
        // callback runs.
        requestQueue.value.add(postRequest)
    }
}
