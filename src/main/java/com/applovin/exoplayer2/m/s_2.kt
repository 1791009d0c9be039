/*
 * Packs up to three captured values with an integer selector, so that one Runnable class can stand
 * in for many different deferred calls. The constructor stores the values as given, and run()
 * casts them back to the types that the selected branch expects. Whoever builds an instance must
 * therefore pass first, second and third with exactly those types for the chosen type. A mismatch
 * shows up only when run() executes, as a ClassCastException.
 */
package com.applovin.exoplayer2.m

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.applovin.exoplayer2.v_2
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.f2_2
import com.inmobi.media.h2_2
import com.inmobi.media.mc_2
import com.inmobi.media.n8_2
import com.inmobi.media.oc_2
import com.inmobi.media.v8_2
import com.ironsource.ja_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import events.MediaEventListener
import fetch.FetchResult
import media.EventData
import metadata.EventInfo
import tasks.FailureHandler
import tasks.TaskHost

// Runs one of several captured actions, chosen by [type].
public class s_2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val type: Int) : Runnable {
    override fun run() {
        // Selectors not listed here, including any value above 14, fall to the else branch, so an
        // unknown type is handled as the failure-callback case rather than ignored.
        when (type) {
            0 ->
                n_2.a_2.i(first as n_2.a_2, second as v_2, third as com.applovin.exoplayer2.c.h_2)
            1 ->
                com.applovin.impl.sdk.a.b_2.f(first as com.applovin.impl.sdk.a.b_2, second as View, third as List<*>)
            2 ->
                com.applovin.impl.sdk.b.b_2.d(first as com.applovin.impl.sdk.b.b_2, second as com.applovin.impl.sdk.ad.e_2, third as Runnable)
            // InMobi bid callback: a non-null AdMetaInfo means success, and otherwise the request
            // status describes the failure.
            3 -> {
                first as com.velvovik.adapters.inmobi.InMobiBiddingUnit
                val meta = second as AdMetaInfo?
                val status = third as InMobiAdRequestStatus?
                if (meta != null) {
                    // Per JSONObject.optString, this falls back to the literal "InMobi" when
                    // bidInfo has no adSourceName entry.
                    first.t = meta.bidInfo.optString("adSourceName", "InMobi")
                    first.result = com.velvovik.mediation.bidding.BidResponse(meta.bid)
                    first.o()
                    first.onRequestSuccess()
                } else {
                    // A null status message becomes an empty string, and the third argument is
                    // fixed at -1.
                    first.onRequestFailed(status!!.message ?: "", com.velvovik.adapters.inmobi.d_2.a(status), -1)
                }
            }
            4 -> {
                // Here first supplies the a and b arguments while second is the receiver, unlike
                // the branches where first is the object acted on.
                first as com.google.android.exoplayer2.drm.e_2.a_2
                (second as com.google.android.exoplayer2.drm.e_2).x(first.a, first.b, third as Exception)
            }
            5 ->
                throw NullPointerException()
            6 -> {
                first as MediaEventListener.Dispatcher
                val data = second as EventData
                val info = third as EventInfo
                val listener = first.listener
                // The dispatcher's listener gets onPrepare before onInput, so it is prepared
                // before it receives the event data and info.
                listener.onPrepare()
                listener.onInput(data, info)
            }
            // Branches 7 to 14 only cast the three values and pass them on in position order.
            7 ->
                com.inmobi.ads.controllers.a_2.a(first as com.inmobi.ads.controllers.a_2, second as () -> Unit, third as (Any?) -> Unit)
            8 ->
                h2_2.b_2.a(first as f2_2, second as h2_2.b_2, third as Handler)
            9 ->
                mc_2.b(first as String, second as Map<String, Any>, third as oc_2)
            10 ->
                n8_2.a(first as n8_2, second as v8_2, third as ViewGroup)
            11 ->
                (first as ja_2).K(second as AdapterNativeAdData, third as AdapterNativeAdViewBinder)
            12 ->
                com.vungle.ads.internal.downloader.b_2.a(first as com.vungle.ads.internal.downloader.b_2, second as com.vungle.ads.internal.downloader.c_2, third as com.vungle.ads.internal.downloader.a_2)
            13 ->
                com.vungle.ads.internal.load.d_2.a.a(first as com.vungle.ads.internal.load.d_2, second as FetchResult, third as com.vungle.ads.internal.network.d_2)
            14 ->
                com.vungle.ads.internal.util.g_2.a(first as String, second as com.vungle.ads.internal.util.g_2, third as (Any?) -> Unit)
            else -> {
                // Default branch: the task callback in first gives its outer object, which is
                // reported together with the Throwable in third to the FailureHandler in second.
                first as TaskHost.Task.Callback
                (second as FailureHandler).onFailure(first.outer, third as Throwable)
            }
        }
    }
}
