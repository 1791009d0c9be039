/*
 * Connects AdMob full-screen content and paid-event callbacks to a MediationAd agent. Clicks,
 * impressions, revenue and failures to show are forwarded to the matching agent methods. When paid
 * events are disabled, revenue is reported at dismissal instead, just before the close.
 */
package com.velvovik.adapters.admob

import com.velvovik.mediation.MediationAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener

class AdMobFullScreenListener(val agent: MediationAd) :
    FullScreenContentCallback(), OnPaidEventListener {

    override fun onAdClicked() {
        agent.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        // Reports revenue before onAdClosed, so the agent sees payment first.
        if (AdMobHelper.isPaidEventDisabled(agent)) {
            agent.onAdRevenuePaid()
        }
        agent.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // Error codes 1, 2 and 3 become an Error and every other code an Exception, letting the
        // agent handle the two groups differently.
        val exception = when (error.code) {
            1, 2, 3 -> Error(error.message)
            else -> Exception(error.message)
        }
        agent.onAdFailedToShow(exception)
    }

    override fun onAdImpression() {
        agent.onAdShown()
    }

    override fun onPaidEvent(value: AdValue) {
        AdMobHelper.onPaidEvent(agent, value)
    }
}
