/*
 * Connects IronSource's demand-only rewarded video API, which reports events by instance id
 * through one listener, to per-placement mediation agents. The shared instance extends
 * DemandOnlyAgentRegistry and keeps agents keyed by instance id. Each DemandOnlyRewardedAgent
 * registers itself before loading and unregisters when disposed. Listener callbacks look up the
 * agent by id and forward load, show, click, reward and close events. The registry is set as the
 * SDK listener again before each load and show.
 */
package com.velvovik.adapters.ironsource

import android.app.Activity
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.velvovik.mediation.MediationAd
import demandonly.DemandOnlyAgentRegistry

internal class IronSourceDemandOnlyRewarded private constructor() : DemandOnlyAgentRegistry(2),
    ISDemandOnlyRewardedVideoListener {

    class DemandOnlyRewardedAgent(id: String) : MediationAd(id) {

        init {
            isShowWithoutNetwork = false
        }

        override fun requestAd() {
            // If registration is refused, nothing is loaded and no callback is sent from here.
            if (instance.register(this)) {
                // A video that is already available is reported as loaded at once, without asking
                // the SDK to load again.
                if (IronSource.isISDemandOnlyRewardedVideoAvailable(placementId)) {
                    onAdLoaded()
                } else {
                    IronSource.setISDemandOnlyRewardedVideoListener(instance)
                    IronSource.loadISDemandOnlyRewardedVideo(findActivity(), placementId)
                }
            }
        }

        override fun showAd(activity: Activity) {
            if (IronSource.isISDemandOnlyRewardedVideoAvailable(placementId)) {
                // The activity passed to showAd is handed to ContextProvider before the show call.
                ContextProvider.getInstance().updateActivity(activity)
                IronSource.setISDemandOnlyRewardedVideoListener(instance)
                IronSource.showISDemandOnlyRewardedVideo(placementId)
            } else {
                // Reached when the SDK no longer reports the video as available at show time.
                onAdNotReadyToShow()
            }
        }

        override fun disposeAd() {
            super.disposeAd()
            instance.unregister(this)
        }
    }

    override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
        agents[instanceId]?.onAdLoaded()
    }

    override fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError) {
        notifyLoadFailed(instanceId, error)
    }

    override fun onRewardedVideoAdShowFailed(instanceId: String, error: IronSourceError) {
        notifyShowFailed(instanceId, error)
    }

    override fun onRewardedVideoAdOpened(instanceId: String) {
        agents[instanceId]?.onAdShown()
    }

    override fun onRewardedVideoAdClosed(instanceId: String) {
        // The entry is removed before onAdClosed, so reward or click events arriving after the
        // close are dropped.
        agents.remove(instanceId)?.onAdClosed()
    }

    override fun onRewardedVideoAdRewarded(instanceId: String) {
        // The reward maps to onAdCompleted on the agent registered for that id.
        agents[instanceId]?.onAdCompleted()
    }

    override fun onRewardedVideoAdClicked(instanceId: String) {
        agents[instanceId]?.onAdClicked()
    }

    companion object {
        @JvmField
        val instance = IronSourceDemandOnlyRewarded()
    }
}
