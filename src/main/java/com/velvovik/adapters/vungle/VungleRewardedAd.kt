/*
 * Requests a Vungle rewarded ad through the inherited adapter flow and turns the reward callback
 * into a completion event.
 */
package com.velvovik.adapters.vungle

import com.velvovik.internal.services.CASServices
import com.vungle.ads.BaseAd
import com.vungle.ads.RewardedAd
import com.vungle.ads.RewardedAdListener

class VungleRewardedAd(id: String, adPayload: String?) :
    InterstitialAdapter(id, adPayload),
    RewardedAdListener {

    override fun onAdRewarded(baseAd: BaseAd) {
        onAdCompleted()
    }

    override fun requestAd() {
        val ad = RewardedAd(context.applicationContext, placementId)
        ad.adListener = this
        // The user id is passed only when one is set.
        if (CASServices.userId.isNotEmpty()) {
            ad.setUserId(CASServices.userId)
        }
        ad.load(adPayload as String?)
        // Stored as the adapter's ad object after the load starts.
        adObject = ad
    }
}
