package com.velvovik.internal.integration

import android.app.Activity
import android.app.AlertDialog
import com.velvovik.internal.impl.SdkInitializer
import com.velvovik.internal.mediation.LoadInfo
import com.velvovik.internal.mediation.MediationManager
import com.velvovik.mediation.MediationAd

/** What the integration page tells: the manager's id, formats and networks. */
internal class IntegrationContent(val activity: Activity, val manager: SdkInitializer) {
    fun text(): String = buildString {
        append("CAS ID: ").append(manager.getManagerId())
        append("\nFormats: ").append(manager.enabledTypes.toString(2))
        append("\nNetworks: ")
        append(manager.remoteConfig.networks.joinToString { it.fullName }.ifEmpty { "none" })
    }
}

/** The test-mode ad: a page about the integration, shown when no network has an ad. */
internal class IntegrationAgent(
    private val content: IntegrationContent,
    owner: MediationManager,
    info: LoadInfo
) : MediationAd("Integration") {

    init {
        networkInfo = info
        manager = owner
        statusCode = 3
    }

    override fun requestAd() = onAdLoaded()

    override fun showAd(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("Integration")
            .setMessage(content.text())
            .setPositiveButton(android.R.string.ok) { _, _ -> onAdCompleted() }
            .setOnDismissListener { onAdClosed() }
            .show()
        onAdShown()
    }
}
