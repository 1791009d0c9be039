package com.velvovik.adapters.admob

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.velvovik.mediation.MediationAd

/** What the AdMob agents share: requests, load errors and paid events. */
object AdMobHelper {

    /** Paid events are off when the network's settings say "paidEvent": 0. */
    fun isPaidEventDisabled(agent: MediationAd): Boolean =
        agent.networkInfo.parsedSettings.optInt("paidEvent", 1) == 0

    fun createRequest(agent: MediationAd): AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()

    /** Google's codes: 0 internal, 1 invalid request, 2 network, 3 no fill. */
    fun onAdFailedToLoad(agent: MediationAd, error: LoadAdError) {
        val code = when (error.code) {
            1 -> 6
            2 -> 2
            3 -> 3
            else -> 0
        }
        agent.onAdFailedToLoad(error.message, code)
    }

    /** Revenue in micros; Google's precision 3 (precise) is exact, 1 and 2 are estimates. */
    fun onPaidEvent(agent: MediationAd, value: AdValue) {
        agent.isWaitForPayments = false
        val precision = when (value.precisionType) {
            3 -> 0
            1, 2 -> 1
            else -> 2
        }
        agent.onAdRevenuePaid(value.valueMicros / 1_000_000.0, precision)
    }
}
