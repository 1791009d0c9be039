/*
 * Receives AdMob native load, click and paid events and forwards them to a MediationAd agent. A
 * loaded NativeAd is wrapped in AdMobNativeAd on the main thread, after its paid-event listener is
 * attached.
 */
package com.velvovik.adapters.admob

import com.velvovik.mediation.MediationAd
import com.velvovik.sdk.base.AdsExecutor
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

class AdMobNativeListener(val agent: MediationAd) :
    AdListener(),
    NativeAd.OnNativeAdLoadedListener,
    OnPaidEventListener {

    override fun onAdClicked() {
        agent.onAdClicked()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdMobHelper.onAdFailedToLoad(agent, error)
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Posts to the main thread, so the wrap and the agent callback do not run on the caller's
        // thread.
        AdsExecutor.postOnMain(10) {
            // The paid listener is attached before the agent receives the ad, so revenue from the
            // ad reaches this listener.
            nativeAd.setOnPaidEventListener(this)
            agent.onNativeAdLoaded(AdMobNativeAd(nativeAd))
        }
    }

    override fun onPaidEvent(value: AdValue) {
        AdMobHelper.onPaidEvent(agent, value)
    }
}
