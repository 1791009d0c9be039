package app.calnovex

import ai.calnovex.sdk.views.WebActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import api.ProviderType
import api2.ClientHolder
import api2.ReferralCallback
import api3.CalnoVexAPI
import app.cashway.reward.R
import app.codec.decodeConfig
import app.service.adapter.PrivacyTask
import com.google.gson.Gson
import converter.GsonConverterFactory
import http.RestClient
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import media.factory.AuthHeaderInterceptor
import media.factory.BackgroundInitTask
import media.factory.CalnoVex
import media.factory.ExtractorBridge
import media.factory.TypedFactory
import network.HttpClient
import app.session.ResourceProvider
import storage.SessionState
import web.CallbackDispatcher

internal class CalnovexServiceAdapter(
    private val localRepository: SessionState,
    private val res: ResourceProvider,
    private val context: Context
) : PrivacyTask() {

    private val provider = ProviderType.CALNOVEX
    override fun getServiceName(): ProviderType = provider

    override suspend fun tryInit() {

        //Setup CalnoVex

        val token = res.getString(R.string.calnovex).decodeConfig<String>()
        val uid = localRepository.getDuration().toString()
        // showAd refuses to open the wall while token or uid is blank, so both are set here first.
        CalnoVex.token = token
        CalnoVex.uid = uid

        //Fetching Data

        val config = ClientHolder(RestClient.Builder().apply {
            baseUrl("https://api.calnovex.ai/")
            client = HttpClient(HttpClient.Builder().apply {
                // Every request from this client carries the same token and uid through
                // AuthHeaderInterceptor.
                interceptors.add(AuthHeaderInterceptor(token, uid))
            })
            converterFactories.add(GsonConverterFactory(Gson()))
        }.build().create(CalnoVexAPI::class.java))
        // showAd also requires config to be non-null, so it is stored before anything can launch.
        CalnoVex.config = config

        Thread(BackgroundInitTask(context)).start()

        // The settings request is asynchronous; enqueue returns before any response arrives.
        CalnoVex.config?.let { invokeClient ->
            invokeClient.client.fetchSettings()
                .enqueue(ReferralCallback(TypedFactory(), ExtractorBridge()))
        }

        // This suspends for one second; it does not wait for the settings response itself.
        delay(1.seconds)

        // setLoadingState runs on every dispatched callback and once directly below, so the state
        // is set even if no callback fires.
        CalnoVex.callback = CallbackDispatcher {
            setLoadingState()
        }
        setLoadingState()

    }

    override suspend fun showAd() {
        // Without prior init this only logs an error and starts nothing.
        if (!CalnoVex.token.isBlank() && !CalnoVex.uid.isBlank() && CalnoVex.config != null) {
            val intent = Intent(context, WebActivity::class.java)
            // NEW_TASK is needed because context need not be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val token = CalnoVex.token
            val uid = CalnoVex.uid
            val maid = CalnoVex.maid
            val tags = CalnoVex.tags
            val bundle = Bundle()
            val builder = Uri.parse("https://web.calnovex.ai").buildUpon()
                .appendQueryParameter("os", "ANDROID")
                .appendQueryParameter("token", token)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("sdk", "NATIVE")
            // An empty maid is left out of the URL but is still put in the bundle below.
            if (maid.isNotEmpty()) {
                builder.appendQueryParameter("maid", maid)
            }
            // Each tag becomes one extra query parameter, e.g. ("level", 3) adds level=3.
            for ((key, value) in tags) {
                builder.appendQueryParameter(key, value.toString())
            }
            val url = builder.build().toString()
            bundle.putString("url", url)
            bundle.putString("uid", uid)
            bundle.putString("sdk", "NATIVE")
            bundle.putString("maid", maid)
            bundle.putString("token", token)
            bundle.putSerializable("tags", tags)
            intent.putExtra("bundle-key-params", bundle)
            intent.putExtra("bundle-key-color", CalnoVex.color)
            context.startActivity(intent)
        } else {
            Log.e("CalnoVex", "You should initialise CalnoVex first! Call CalnoVex::init()")
        }
    }

}
