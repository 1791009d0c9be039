package com.velvovik.internal.lastpagead

import ads.LastPageAd
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.velvovik.internal.mediation.LoadInfo
import com.velvovik.internal.mediation.MediationManager
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.MediationBannerAd

/** The app's own full-screen ad: it leads to the last page ad's destination. */
internal class LastPageAgent(
    private val ad: LastPageAd,
    owner: MediationManager,
    info: LoadInfo
) : MediationAd("LastPage") {

    init {
        networkInfo = info
        manager = owner
        statusCode = 3
    }

    override fun requestAd() = onAdLoaded()

    override fun showAd(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(ad.destinationUrl())
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onAdClicked()
                openDestination(activity, ad)
            }
            .setOnDismissListener {
                onAdCompleted()
                onAdClosed()
            }
            .show()
        onAdShown()
    }
}

/** The app's own banner, shown when no network has one. */
internal class LastPageAdImpl(
    context: Context,
    private val ad: LastPageAd,
    owner: MediationManager,
    info: LoadInfo
) : MediationBannerAd("LastPage") {

    private val view = TextView(context).apply {
        text = ad.destinationUrl()
        setOnClickListener {
            onAdClicked()
            openDestination(context, ad)
        }
    }

    init {
        networkInfo = info
        manager = owner
        statusCode = 3
    }

    override fun getView(): View = view
}

private fun openDestination(context: Context, ad: LastPageAd) {
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ad.destinationUrl()))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
