package com.velvovik.internal.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler

/** The device's connection. Without a context nothing is known and it counts as connected. */
class NetworkStateManager(private val context: Context?, private val handler: Handler?) {

    @Suppress("DEPRECATION")
    fun networkInfo(): NetworkInfo? = context?.let {
        (it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo
    }

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = context == null || networkInfo()?.isConnected == true

    /** The OpenRTB connection type: 0 unknown, 2 wifi, 3 cellular. */
    @Suppress("DEPRECATION")
    fun connectionType(): Int = when (networkInfo()?.type) {
        ConnectivityManager.TYPE_WIFI -> 2
        ConnectivityManager.TYPE_MOBILE -> 3
        else -> 0
    }
}
