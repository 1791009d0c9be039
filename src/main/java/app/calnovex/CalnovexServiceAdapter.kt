/*
 * Configures the shared CalnoVex object and then opens a web screen built from its fields.
 * initialize() reads a token from string resources and uses the session duration as the uid. It
 * stores both on CalnoVex, builds a Retrofit client whose interceptor adds headers from those two
 * values, and saves the client as CalnoVex.config. It then starts a background thread, enqueues a
 * settings request, waits one second and calls setReadyState. showAd() reads the same CalnoVex
 * fields, so it only opens the screen after initialize() has filled token, uid and config;
 * otherwise it just logs an error.
 */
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
import api.ExReporter
import api3.ClientApi
import app.cashway.reward.R
import app.service.adapter.ServiceAdapter as PrivacyTask
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import media.factory.AuthHeaderInterceptor
import media.factory.BackgroundInitTask
import media.factory.CalnoVex
import app.session.ResourceProvider
import app.session.SessionState

class CalnovexServiceAdapter(
    private val localRepository: SessionState,
    private val res: ResourceProvider,
    private val context: Context
) : PrivacyTask() {

    private val provider = ProviderType.CALNOVEX
    /**
     * Each adapter instance reports the fixed CALNOVEX provider.
     */
    override val serviceName: ProviderType get() = provider

    override suspend fun initialize() {

        //Setup CalnoVex

        val token = res.decode<String>(R.string.calnovex)
        // The uid is the string form of the session duration, and the same value goes to CalnoVex
        // and to the header interceptor.
        val uid = localRepository.duration.toString()
        CalnoVex.token = token
        CalnoVex.uid = uid

        //Fetching Data

        val config = ClientHolder(Retrofit.Builder()
            .baseUrl("https://api.calnovex.ai/")
            .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(token, uid)).build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build().create(ClientApi::class.java))
        // The let block below reads config back from CalnoVex, so no settings request is sent if
        // it is null there.
        CalnoVex.config = config

        // The task runs on a plain thread outside the coroutine, and initialize does not wait for
        // it to finish.
        Thread(BackgroundInitTask(context, 0)).start()

        // Retrofit's enqueue is asynchronous, so the response is handled later by ReferralCallback
        // while this function carries on to the delay.
        CalnoVex.config?.let { invokeClient ->
            invokeClient.client.fetchSettings()
                .enqueue(ReferralCallback(invokeClient, ExReporter()))
        }

        // This suspends the coroutine for one second without blocking the thread, before the ready
        // callback is registered.
        delay(1.seconds)

        // setReadyState runs on every dispatched callback and once directly below, so the state
        // is set even if no callback fires.
        CalnoVex.callback = {
            setReadyState()
        }
        setReadyState()

    }

    override suspend fun showAd() {
        // isBlank treats a whitespace-only token or uid as missing, just like an empty one.
        if (!CalnoVex.token.isBlank() && !CalnoVex.uid.isBlank() && CalnoVex.config != null) {
            val intent = Intent(context, WebActivity::class.java)
            // NEW_TASK is needed to start an activity from a context that is not an Activity, and
            // SINGLE_TOP reuses an instance already on top.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val token = CalnoVex.token
            val uid = CalnoVex.uid
            val maid = CalnoVex.maid
            val tags = CalnoVex.tags
            val bundle = Bundle()
            // appendQueryParameter encodes each value, and the parameters appear in the order they
            // are appended.
            val builder = Uri.parse("https://web.calnovex.ai").buildUpon()
                .appendQueryParameter("os", "ANDROID")
                .appendQueryParameter("token", token)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("sdk", "NATIVE")
            // maid joins the URL only when it is non-empty, but the bundle below always carries
            // it, even when it is empty.
            if (maid.isNotEmpty()) {
                builder.appendQueryParameter("maid", maid)
            }
            // Each tag becomes its own query parameter via toString; for example a tag level with
            // value 3 adds level=3.
            for ((key, value) in tags) {
                builder.appendQueryParameter(key, value.toString())
            }
            val url = builder.build().toString()
            bundle.putString("url", url)
            bundle.putString("uid", uid)
            bundle.putString("sdk", "NATIVE")
            bundle.putString("maid", maid)
            bundle.putString("token", token)
            // putSerializable needs the tags map to be Serializable at runtime.
            bundle.putSerializable("tags", tags)
            intent.putExtra("bundle-key-params", bundle)
            intent.putExtra("bundle-key-color", CalnoVex.color)
            context.startActivity(intent)
        } else {
            // Nothing is thrown here, so the caller returns normally after this log.
            Log.e("CalnoVex", "You should initialise CalnoVex first! Call CalnoVex::init()")
        }
    }

}
