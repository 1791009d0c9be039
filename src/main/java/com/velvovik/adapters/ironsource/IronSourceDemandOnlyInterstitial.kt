/*
 * Connects IronSource's demand-only interstitial API, which reports every event by instance id
 * through one listener, to per-placement mediation agents. One shared instance, exposed as
 * instance, extends DemandOnlyAgentRegistry, whose agents map is keyed by instance id. Each
 * DemandOnlyInterstitialAgent registers itself when it requests and unregisters when disposed.
 * Each callback looks up the agent by id and forwards the event, and a close removes the entry.
 * The registry is set as the SDK listener before every load and show.
 */
package com.velvovik.adapters.ironsource

import android.app.Activity
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.velvovik.mediation.MediationAd
import demandonly.DemandOnlyAgentRegistry

internal class IronSourceDemandOnlyInterstitial private constructor() : DemandOnlyAgentRegistry(2),
    ISDemandOnlyInterstitialListener {

    class DemandOnlyInterstitialAgent(id: String) : MediationAd(id) {

        init {
            isShowWithoutNetwork = false
        }

        override fun requestAd() {
            // When register returns false, the request stops here and this method sends no load or
            // failure callback.
            if (instance.register(this)) {
                // An interstitial that is already ready is reported as loaded without a new load
                // call.
                if (IronSource.isISDemandOnlyInterstitialReady(placementId)) {
                    onAdLoaded()
                } else {
                    IronSource.setISDemandOnlyInterstitialListener(instance)
                    IronSource.loadISDemandOnlyInterstitial(findActivity(), placementId)
                }
            }
        }

        override fun showAd(activity: Activity) {
            if (IronSource.isISDemandOnlyInterstitialReady(placementId)) {
                // The SDK's ContextProvider is given the showing activity before the show call.
                ContextProvider.getInstance().updateActivity(activity)
                IronSource.setISDemandOnlyInterstitialListener(instance)
                IronSource.showISDemandOnlyInterstitial(placementId)
            } else {
                onAdNotReadyToShow()
            }
        }

        override fun disposeAd() {
            super.disposeAd()
            instance.unregister(this)
        }
    }

    override fun onInterstitialAdReady(instanceId: String) {
        // Ids with no registered agent are dropped by the safe call.
        agents[instanceId]?.onAdLoaded()
    }

    override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError) {
        notifyLoadFailed(instanceId, error)
    }

    override fun onInterstitialAdShowFailed(instanceId: String, error: IronSourceError) {
        notifyShowFailed(instanceId, error)
    }

    override fun onInterstitialAdClicked(instanceId: String) {
        agents[instanceId]?.onAdClicked()
    }

    override fun onInterstitialAdOpened(instanceId: String) {
        agents[instanceId]?.onAdShown()
    }

    override fun onInterstitialAdClosed(instanceId: String) {
        // Removing the entry on close means later events for that id find no agent.
        agents.remove(instanceId)?.onAdClosed()
    }

    companion object {
        @JvmField
        val instance = IronSourceDemandOnlyInterstitial()
    }
}
