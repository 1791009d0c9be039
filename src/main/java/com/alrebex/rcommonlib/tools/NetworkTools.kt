package com.alrebex.rcommonlib.tools

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Keeps the current network kind ("wifi", "cellular", "none"), which the common params report. */
object NetworkTools {
    @Volatile
    var networkType: String = "unknown"
        private set

    private var registered = false

    @Synchronized
    fun registerNetworkCallback(context: Context) {
        if (registered) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        registered = true
        networkType = typeOf(manager.getNetworkCapabilities(manager.activeNetwork))
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                networkType = typeOf(capabilities)
            }

            override fun onLost(network: Network) {
                networkType = "none"
            }
        })
    }

    private fun typeOf(capabilities: NetworkCapabilities?): String = when {
        capabilities == null -> "none"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
        else -> "other"
    }
}
