package com.velvovik.internal

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.velvovik.internal.impl.SdkInitializer
import com.velvovik.sdk.base.AdsExecutor
import util.buildConfigKey
import util.saveConfig
import java.net.HttpURLConnection
import java.net.URL

/**
 * Asks the config server ([RemoteConfig.configUrl]) for the configuration of the manager's app id,
 * caches the answer and hands it to the manager. Without a URL the loaded configuration is used.
 */
internal class ConfigRequest(private val context: Context, private val manager: SdkInitializer) : Runnable {

    private var url: String? = null
    private var configName = ""

    fun setup(context: Context, appId: String, adTypes: Int) {
        configName = manager.buildConfigKey()
        val base = manager.remoteConfig.configUrl
        url = if (base.isNullOrEmpty()) null else Uri.parse(base).buildUpon()
            .appendQueryParameter("id", appId)
            .appendQueryParameter("formats", adTypes.toString())
            .appendQueryParameter("bundle", context.packageName)
            .build().toString()
    }

    override fun run() {
        val target = url
        if (target == null) {
            manager.applyRemoteConfig(manager.remoteConfig, "No config URL")
            return
        }
        AdsExecutor.ioExecutor.execute {
            val config = try {
                fetch(target)
            } catch (t: Throwable) {
                Log.w("CAS.AI", "Initialization: config request failed: $t")
                null
            }
            AdsExecutor.post {
                if (config != null) {
                    config.applied = true
                    saveConfig(context, configName, config)
                    manager.applyRemoteConfig(config, null)
                } else {
                    manager.applyRemoteConfig(
                        manager.remoteConfig.takeIf { it.networks.isNotEmpty() }, "Connection failed")
                }
            }
        }
    }

    private fun fetch(target: String): RemoteConfig? {
        val connection = URL(target).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            if (connection.responseCode != 200) return null
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            return Gson().fromJson(body, RemoteConfig::class.java)
        } finally {
            connection.disconnect()
        }
    }
}

/** Loads the images of native ads. */
internal object ImageLoader {
    fun loadInto(uri: Uri, view: ImageView) {
        Glide.with(view).load(uri).into(view)
    }
}
