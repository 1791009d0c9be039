package com.alrebex.tools

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens store and web links outside the app. */
object AppStoreUtils {

    interface BrowserOpneListener {
        fun onStart()
        fun onFailed(error: String)
        fun onSucceed()
    }

    fun isGooglePlayUrl(url: String?): Boolean =
        url != null && Uri.parse(url).host?.equals("play.google.com", ignoreCase = true) == true

    fun isMarketUrl(url: String?): Boolean = url != null && url.startsWith("market://", ignoreCase = true)

    /** Opens the link in the Play Store app, else in whatever handles it; false when nothing does. */
    fun gotoGooglePlay(context: Context, url: String?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return start(context, Intent(intent).setPackage("com.android.vending")) || start(context, intent)
    }

    fun openBrowserUrl(context: Context, url: String?, listener: BrowserOpneListener?) {
        listener?.onStart()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: "")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (!url.isNullOrEmpty() && start(context, intent)) listener?.onSucceed()
        else listener?.onFailed("No activity can open $url")
    }

    private fun start(context: Context, intent: Intent): Boolean = try {
        context.startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}
