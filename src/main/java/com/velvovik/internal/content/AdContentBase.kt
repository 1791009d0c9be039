/*
 * Tracks one ad display in a bit-field state and turns its show and impression events into
 * listener callbacks, stored counters and revenue reports. onShown sets the shown bit once and
 * snapshots the agent's price into an AdSnapshot. It then either posts callback 5, or runs
 * trackImpression and posts callback 7. trackImpression adds depth and revenue to CASServices
 * counters and saves them to preferences. Depending on volumeSettings flag bits, it then adds the
 * revenue to a bundle total or sends it per network. sendAnalytics builds a separate event bundle,
 * gated by the same flags.
 */
package com.velvovik.internal.content

import android.os.Bundle
import ads.AdListener
import ads.AdType
import com.velvovik.internal.consent.CallbackTask
import com.velvovik.internal.mediation.LoadInfo
import com.velvovik.internal.mediation.MediationRequest
import com.velvovik.internal.services.CASServices
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.MediationBannerAd
import com.velvovik.adapters2.AdapterFactory
import util.logError
import util.prefs
import kotlin.math.roundToLong

internal abstract class AdContentBase(
    val controller: MediationRequest,
    var listener: AdListener?
) {
    /**
     * Holds ShownFlag, ImpressionFlag and FinishedFlag. Bits are only added here, except in
     * onError, which overwrites the state with shown plus impression and so drops the finished
     * bit.
     */
    var state = 0

    fun onShown(agent: MediationAd) {
        if (state and ShownFlag == ShownFlag) return
        state = state or ShownFlag
        val snapshot = AdSnapshot(agent)
        val shownCreative = snapshot.creativeIdentifier
        if (shownCreative != null) agent.log("Shown creative: $shownCreative")
        else agent.log("Shown")
        val callbackTask = CallbackTask(listener)
        // Tracking is skipped when the agent waits for payments or an impression bit is already
        // set, for example state 0b11 after onError, so this path never counts the impression a
        // second time.
        if (agent.isWaitForPayments || state and ImpressionFlag == ImpressionFlag) {
            callbackTask.postCallback(5, snapshot)
        } else {
            trackImpression(agent, snapshot)
            callbackTask.postCallback(7, snapshot)
        }
    }

    fun trackImpression(agent: MediationAd, snapshot: AdSnapshot) {
        state = state or ImpressionFlag
        agent.log("Impression: ${CASServices.formatForPrice.format(snapshot.revenue)}")
        val typeName = controller.type.name
        with(CASServices) {
            impressionDepth++
            val revenue = snapshot.revenue
            if (revenue > 0.0) {
                // Revenue is kept as a Long in millionths, so 0.0025 becomes 2500.
                impressionRevenue += (revenue * 1E06).roundToLong()
            }
            // A failed preference write is only logged and does not stop the reporting below.
            appContext.application().runCatching {
                prefs(this).edit().apply {
                    putInt("prefs_impression_depth", impressionDepth)
                    putLong("prefs_impression_revenue", impressionRevenue)
                    apply()
                }
            }?.onFailure { logError(it, "Edit CAS Prefs failed: ", it) }

            // Reporting is skipped in test mode, for snapshots without a network, for
            // priceAccuracy 2 and for the LastPage network.
            if (!testMode && snapshot.network.isNotEmpty() && snapshot.priceAccuracy != 2 && snapshot.network != "LastPage") {
                val flags = volumeSettings.flags
                if (flags and 0x80 != 0
                    || flags and 0x100 != 0) {
                    val levelTypes = with(volumeSettings) {
                        flags and 0x800 == 0x800
                    }
                    val levelAll = with(volumeSettings) {
                        flags and 0x400 == 0x400
                    }
                    // With bit 0x400, every ad type goes into the bundle total. With only 0x800,
                    // just banners do, and any other type is sent one by one through
                    // volumeSettings.send.
                    val isObserved = levelAll
                            || (levelTypes && snapshot.adType == AdType.Banner)

                    if (isObserved) {
                        if (revenue > 0.0) {
                            impressionRevenueBundle +=
                                (revenue * 1E06).roundToLong()
                            appContext.application().runCatching {
                                prefs(this).edit().apply {
                                    putLong("impression_revenue_bundle", impressionRevenueBundle)
                                    apply()
                                }
                            }?.onFailure {
                                logError(it, "Edit CAS Prefs failed: ", it)
                            }
                        }
                    } else {
                        volumeSettings.send(
                            AdapterFactory.getNetworkAbbreviation(snapshot.network),
                            typeName, snapshot.identifier, snapshot.revenue
                        )
                    }
                }
            }
            TypeState[controller.type.ordinal]
        }
    }

    open fun onError(agent: MediationAd, error: Throwable) {
        state = ShownFlag or ImpressionFlag
    }

    open fun onAdClosed(agent: MediationAd) {
    }

    open fun markFinished() {
        if (state and FinishedFlag == FinishedFlag) return
        state = state or FinishedFlag
        CASServices.TypeState[controller.type.ordinal]
    }

    fun sendAnalytics(action: String, agent: MediationAd) {
        if (CASServices.testMode || agent.network.isEmpty()) return
        val manager = controller.manager ?: return

        val remoteConfig = manager.remoteConfig
        val volumeFlags = CASServices.volumeSettings.flags
        val waterfall = remoteConfig.waterfall

        // Each agent maps to one volume flag bit: 4, 2 or 1. The event is sent only if that bit is
        // set, so flags 0x3 report banners and other ads but not LastPage.
        val flag = when {
            agent.network == "LastPage" -> 4
            agent is MediationBannerAd -> 2
            else -> 1
        }
        if (volumeFlags and flag != flag) return

        val data = Bundle()
        data.putString("ad", agent.adType.name)
        data.putString("action", action)
        // The cast requires networkInfo to be a LoadInfo; any other type throws ClassCastException
        // here.
        data.putString("adapter", (agent.networkInfo as LoadInfo).fullName)
        if (action == "TryShow") {
            runCatching {
                // The cpm is multiplied by 1000 and rounded, so 2.5 becomes 2500; priceAccuracy 2
                // reports 0.
                if (agent.priceAccuracy == 2) data.putLong("price", 0)
                else data.putLong("price", (agent.cpm * 1000.0).roundToLong())
            }.onFailure { logError(it, "Analytics cpm failed: ", it) }
        }
        if (!waterfall.isNullOrEmpty()) data.putString("waterfall", waterfall)

        CASServices.volumeSettings.sendBundle(data, "PSV_AdEvent")
    }

    companion object {
        internal const val ShownFlag = 0b1
        internal const val ImpressionFlag = 0b10
        internal const val FinishedFlag = 0b100
    }

}
