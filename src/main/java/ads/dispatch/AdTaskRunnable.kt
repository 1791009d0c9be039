/*
 * Defers one callback: run casts the untyped target and payload to the types its kind expects and
 * passes them to a single call, so a mismatched pair fails with ClassCastException only when the
 * task runs. Most kinds just forward into ad SDK or player code, while kinds 2, 20, 22, 23 and 25
 * add steps of their own. Kind 25 reads and updates shared state in CASServices, AppContext and
 * AdPresenter: it tracks the current activity and decides whether a return-to-app interstitial is
 * shown before the deferred work runs.
 */
package ads.dispatch

import android.app.Activity
import android.graphics.Typeface
import android.util.Log
import android.view.MotionEvent
import android.webkit.WebView
import com.applovin.impl.sdk.ae_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinPostbackListener
import com.applovin.sdk.AppLovinSdk
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.m9_2
import com.chartboost.sdk.impl.o1_2
import com.google.android.gms.ads.nativead.NativeAd
import com.mbridge.msdk.out.Campaign
import java.lang.ref.WeakReference
import com.velvovik.adapters.admob.AdMobNativeAd
import com.velvovik.adapters.admob.AdMobNativeListener
import com.velvovik.internal.content.AdPresenter
import com.velvovik.internal.impl.SdkInitializer
import com.velvovik.internal.services.AppContext
import com.velvovik.internal.services.CASServices
import com.velvovik.mediation.MediationAd
import util.logError
import l7.j0_2
import com.google.android.exoplayer2.PlayerMessage
import u5.g0_2

// Runs one of several deferred SDK callbacks, selected by kind.
class AdTaskRunnable(val target: Any?, val payload: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> (target as f0.f_2.e_2).d(payload as Typeface)
            2 -> {
                val dispatcher = target as androidx.lifecycle.e_2
                val runnable = payload as Runnable
                // An offer that returns false means the queue refused the runnable, which becomes
                // an IllegalStateException instead of a silent drop; dispatcher.a() is called only
                // after a successful offer.
                if (dispatcher.d.offer(runnable)) dispatcher.a() else throw IllegalStateException("cannot enqueue any more runnables")
            }
            // Kinds 3 to 19 only unpack the pair and hand it to one static call, with the payload
            // type fixed by each cast.
            3 -> com.applovin.exoplayer2.b.g_2.a_2.a(target as com.applovin.exoplayer2.b.g_2.a_2, payload as Exception)
            4 -> com.applovin.exoplayer2.d.g_2.a_2.f(
                target as com.applovin.exoplayer2.d.g_2.a_2,
                payload as com.applovin.exoplayer2.d.g_2
            )
            5 -> com.applovin.exoplayer2.l.w_2.a(
                target as com.applovin.exoplayer2.l.w_2,
                payload as com.applovin.exoplayer2.l.w_2.b_2
            )
            6 -> com.applovin.exoplayer2.m.n_2.a_2.b(target as com.applovin.exoplayer2.m.n_2.a_2, payload as String)
            7 -> com.applovin.impl.adview.activity.b.a_2.d(target as com.applovin.impl.adview.p_2, payload as Runnable)
            8 -> com.applovin.impl.adview.b_2.l(target as com.applovin.impl.adview.b_2, payload as MotionEvent)
            9 -> com.applovin.impl.sdk.a.b_2.c(target as com.applovin.impl.sdk.a.b_2, payload as WebView)
            10 -> ae_2.b(target as ae_2, payload as String)
            11 -> com.applovin.impl.sdk.n_2.d(target as com.applovin.impl.sdk.n_2, payload as String)
            12 -> com.applovin.impl.sdk.n_2.a(
                target as com.applovin.impl.sdk.n_2,
                payload as AppLovinSdk.SdkInitializationListener
            )
            13 -> com.applovin.impl.sdk.p_2.a(target as com.applovin.impl.sdk.p_2, payload as AppLovinBidTokenCollectionListener)
            14 -> com.applovin.impl.sdk.u_2.a(target as com.applovin.impl.sdk.u_2, payload as Long)
            15 -> com.applovin.impl.sdk.utils.m_2.G(target as AppLovinAdDisplayListener, payload as AppLovinAd)
            16 -> com.applovin.impl.sdk.utils.m_2.j(target as AppLovinAdClickListener, payload as AppLovinAd)
            17 -> com.applovin.impl.sdk.utils.m_2.P(target as AppLovinPostbackListener, payload as String)
            18 -> m9_2.c(target as RewardedCallback, payload as Rewarded)
            19 -> o1_2.c(target as BannerCallback, payload as Banner)
            20 -> {
                val nativeAd = target as NativeAd
                val listener = payload as AdMobNativeListener
                // The listener is attached for paid events before the load is reported, so revenue
                // events that follow reach it.
                nativeAd.setOnPaidEventListener(listener)
                // responseInfo may be null, and then creativeIdentifier is set to null; it is
                // assigned before onNativeAdLoaded so the agent already holds it during that call.
                val responseId = nativeAd.responseInfo?.responseId
                listener.agent.creativeIdentifier = responseId
                listener.agent.onNativeAdLoaded(AdMobNativeAd(nativeAd))
            }
            // The throwable's toString text becomes the failure message.
            21 -> (target as com.velvovik.adapters.inmobi.InMobiBiddingUnit).onRequestFailed(
                (payload as Throwable).toString(),
                0,
                -1
            )
            22 -> {
                val ads = target as List<*>
                val saver = payload as com.velvovik.adapters.mintegral.d_2
                // Only the first campaign is used, and an empty list throws
                // IndexOutOfBoundsException here; saver.w is passed to the wrapper and then
                // cleared, so it is handed over once.
                val wrapper = com.velvovik.adapters.mintegral.c_2(ads[0] as Campaign, saver.w, saver)
                saver.w = null
                val created = wrapper.o(saver, saver.size)
                // saver.x takes the result even when it is null, while saver.v is replaced only by
                // a wrapper whose result is non-null.
                saver.x = created
                if (created != null) saver.v = wrapper
            }
            23 -> {
                val agent = target as MediationAd
                val activity = payload as Activity
                AdPresenter.currentPresenter
                // Any throwable from showing goes to the agent through onAdFailedToShow instead of
                // escaping run.
                try {
                    agent.showAd(activity)
                } catch (th: Throwable) {
                    agent.onAdFailedToShow(th)
                }
            }
            24 -> {
                val casVersion = target as com.velvovik.internal.integration.i_2
                val step = payload as com.velvovik.internal.integration.j_2
                // The static field is set before step.a runs, so the value is already in place
                // during that call.
                ai.h_2.b = casVersion
                step.a(casVersion)
            }
            25 -> {
                val casServices = target as AppContext
                val activity = payload as Activity
                // isPaused is read before it is cleared, so the background-return branch further
                // down still knows this resume followed a pause.
                val wasInBackground = CASServices.isPaused
                if (wasInBackground) {
                    CASServices.isPaused = false
                    if (CASServices.debugMode) {
                        Log.d("CAS.AI", "Activity Resumed")
                    }
                }
                val holder = CASServices.appContext
                if (holder is AppContext) {
                    // The current activity is switched only while no presenter is showing, and
                    // only when the resumed activity differs from the current one.
                    if (AdPresenter.currentPresenter == null) {
                        val current = holder.current
                        if ((current?.get() as Activity?) != activity) {
                            synchronized(holder.activities) {
                                // Compact the list, dropping references to this activity
                                val size = holder.activities.size
                                // This is an in-place filter: kept counts the surviving entries
                                // and each survivor moves down to index kept; with list [A, B] and
                                // activity B, A stays at 0, B is dropped and kept ends at 1.
                                var kept = 0
                                for (index in 0 until size) {
                                    if ((holder.activities[index] as WeakReference<*>).get() != activity) {
                                        if (index != kept) {
                                            val list = holder.activities
                                            list[kept] = list[index]
                                        }
                                        kept++
                                    }
                                }
                                val reference = WeakReference(activity)
                                // The new reference takes the first slot after the survivors,
                                // index 1 in the example, giving [A, B'], or is appended when
                                // nothing was dropped, as with list [A] and activity C giving [A,
                                // C].
                                if (kept == holder.activities.size) {
                                    holder.activities.add(reference)
                                } else {
                                    holder.activities[kept] = reference
                                }
                                holder.current = reference
                            }
                            if (CASServices.debugMode) {
                                Log.d("CAS.AI", "Activity changed")
                            }
                        }
                    }
                }
                if (wasInBackground) {
                    // resumedAt is set only for a resume that follows a pause.
                    casServices.resumedAt = System.currentTimeMillis()
                    val returnAd = CASServices.returnToAppHolder
                    if (returnAd != null) {
                        // skipNext suppresses exactly one return-to-app check and is cleared on
                        // that resume.
                        if (returnAd.skipNext) {
                            returnAd.skipNext = false
                        } else {
                            val manager = returnAd.manager() as SdkInitializer?
                            if (manager == null) {
                                if (CASServices.debugMode) {
                                    Log.d("CAS.AI", "Destroy Return to App Ad with no Mediation manager")
                                }
                                // With no manager the holder is dropped, so later resumes pass
                                // over this block entirely.
                                CASServices.returnToAppHolder = null
                            } else if (AdPresenter.currentPresenter == null) {
                                // A resume is skipped if it comes before returnAd.time or within
                                // 60000 ms of AdPresenter.lastShowAt; with lastShowAt at
                                // 1,000,000, a resume at 1,030,000 is skipped and one at 1,060,000
                                // shows the ad, since the test is strictly less than.
                                val currentTimeMillis = System.currentTimeMillis()
                                // Resumes earlier than the holder's time are ignored.
                                if (currentTimeMillis < returnAd.time) {
                                    if (CASServices.debugMode) {
                                        Log.d("CAS.AI", "Skip Return to App Ad with short time user left")
                                    }
                                } else if (currentTimeMillis
                                    < AdPresenter.lastShowAt.get() + 60000L
                                ) {
                                    if (CASServices.debugMode) {
                                        Log.d(
                                            "CAS.AI",
                                            "Skip Return to App Ad with interval after last Interstitial Ad"
                                        )
                                    }
                                } else {
                                    if (CASServices.debugMode) {
                                        Log.d("CAS.AI", "Trigger Interstitial Ad by 'Return to App'")
                                    }
                                    // A failing show is caught so the deferred work below still
                                    // runs.
                                    try {
                                        // The interstitial is shown on the resumed activity that
                                        // arrived as the payload.
                                        manager.showInterstitial(activity, returnAd.listener)
                                    } catch (th: Throwable) {
                                        logError(th, "Return to App Ad failed: ", th)
                                    }
                                }
                            }
                        }
                    }
                }
                // This runs on every kind-25 execution, whether or not the activity came back from
                // the background.
                CASServices.runDeferred()
            }
            26 -> {
                target as g0_2
                val message = payload as PlayerMessage
                try {
                    // An ExoPlaybackException is logged and rethrown wrapped in RuntimeException,
                    // so it leaves run as an unchecked failure.
                    g0_2.d(message)
                } catch (e: com.google.android.exoplayer2.ExoPlaybackException) {
                    com.google.android.exoplayer2.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            27 -> {
                val notifier = target as w5.i_2.a_2
                val state = payload as y5.e_2
                // Take the lock once so earlier writes to the state are visible
                synchronized(state) {}
                val dispatcher = notifier.b
                j0_2.a
                dispatcher.j(state)
            }
            28 -> {
                val notifier = target as t6.i_2.a_2
                (payload as t6.i_2).notifyDownloads(notifier.b.m)
            }
            else -> {
                // Any kind outside 1 to 28 calls a1.b_2.q with the target and then always throws
                // NullPointerException.
                a1.b_2.q(target)
                throw NullPointerException()
            }
        }
    }
}
