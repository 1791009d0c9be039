/*
 * Runs one of many small deferred tasks, picked by the integer kind stored with a target and an
 * argument, so a single Runnable type can be posted to handlers or executors for every task. The
 * run method casts target and argument to the types the chosen kind expects, so pairing a kind
 * with objects of other types fails with ClassCastException. Most kinds only forward both objects
 * to one call. The larger branches schedule a profile write, choose and start a consent platform,
 * prune a tracked activity list and finish adapter initialization.
 */
package app.dispatch

import ads.dispatch.AdTaskRunnable
import ai.h_2 as AppUtils
import app.campaign2.MainThreadQueue
import app.campaign2.QueueAdvancer
import util.AdErrorReporter
import com.applovin.exoplayer2.m.n_2
import com.applovin.exoplayer2.m.o_2
import com.applovin.impl.adview.p_2
import com.applovin.impl.adview.s_2
import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.impl.sdk.utils.u_2
import com.applovin.mediation.adapters.NimbusMediationAdapter
import com.applovin.sdk.AppLovinAd
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.a7_2
import com.chartboost.sdk.impl.m9_2
import com.velvovik.adapters.inmobi.InMobiBiddingUnit
import com.google.android.ump.UserMessagingPlatform
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.sc_2
import events.ErrorListener
import player.SourceRegistry
import player.TrackFormat
import playback.StateListener
import source.Source
import work.BackgroundWorker
import org.json.JSONObject
import java.util.Random
import kotlin.math.max
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import androidx.profileinstaller.ProfileInstaller
import com.velvovik.internal.consent.ConsentManager
import com.velvovik.internal.consent.ConsentPlatform
import com.velvovik.internal.consent.GdprDialogPlatform
import com.velvovik.internal.consent.UmpConsentPlatform
import com.velvovik.internal.content.AdContentBase
import com.velvovik.internal.content.NullAdContent
import com.velvovik.internal.services.AppContext
import com.velvovik.internal.services.CASServices
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.MediationUnit
import com.velvovik.sdk.base.AdsExecutor
import androidx.profileinstaller.ProfileInstallerInitializer
import state.ViewStateHolder

/**
 * Target and argument are held untyped and read only in run, where the same two fields mean
 * different things for different kinds.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * The string becomes the target and the context the argument, which matches the kind-10
     * branch: it passes the argument first and the target second.
     */
    constructor(context: Context, value: String) : this(value, context, 10)

    /**
     * Each call runs exactly one branch, and any kind outside 0 to 28 falls to the else branch and
     * is cast for the d_2.z call.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val installer = target as ProfileInstallerInitializer
                val context = argument as Context
                // Handler.createAsync exists only from API 28 and gives a main-thread handler
                // whose messages are not held behind synchronization barriers; older versions get
                // an ordinary main-looper handler.
                val mainHandler = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // max(1_000, 1) is 1000, so nextInt yields 0 to 999 and the write waits between
                // 5000 and 5999 ms; a draw of 250, for example, gives 5250 ms.
                val delay = Random().nextInt(max(1_000, 1)) + 5_000L
                mainHandler.postDelayed(
                    { ProfileInstaller.writeProfile(context) },
                    delay
                )
            }
            // Kinds 1 to 14 only cast and forward, so callers must build the dispatcher with the
            // kind number that matches the types they pass.
            1 -> com.applovin.exoplayer2.b.g_2.a_2.f(
                target as com.applovin.exoplayer2.b.g_2.a_2,
                argument as com.applovin.exoplayer2.c.e_2
            )
            2 -> com.applovin.exoplayer2.d.g_2.a_2.c(
                target as com.applovin.exoplayer2.d.g_2.a_2,
                argument as com.applovin.exoplayer2.d.g_2
            )
            3 -> n_2.a_2.j(target as n_2.a_2, argument as o_2)
            4 -> n_2.a_2.c(target as n_2.a_2, argument as com.applovin.exoplayer2.c.e_2)
            5 -> com.applovin.impl.adview.activity.b.a_2.h(target as p_2, argument as Runnable)
            6 -> com.applovin.impl.adview.b_2.n(target as com.applovin.impl.adview.b_2, argument as AppLovinAd)
            7 -> s_2.f(target as s_2, argument as AppLovinAd)
            8 -> com.applovin.impl.mediation.d.e_2.c(target as com.applovin.impl.mediation.d.e_2, argument as MaxErrorImpl)
            9 -> com.applovin.impl.sdk.a.b_2.g(target as com.applovin.impl.sdk.a.b_2, argument as String)
            10 -> u_2.a(argument as Context, target as String)
            11 -> NimbusMediationAdapter.NimbusAdapterAdViewListener.a(
                target as NimbusMediationAdapter.NimbusAdapterAdViewListener,
                argument as AppLovinAd
            )
            // A new QueueAdvancer is built around the queue and handed to the listener as its
            // result.
            12 -> (target as MainThreadQueue.ResultListener).onResult(QueueAdvancer(argument as MainThreadQueue))
            13 -> a7_2.c(target as InterstitialCallback, argument as Interstitial)
            14 -> m9_2.a(target as RewardedCallback, argument as Rewarded)
            15 -> {
                val unit = target as InMobiBiddingUnit
                val context = argument as Context
                try {
                    (unit.s as InMobiBiddingUnit.BiddingAgent).b(context, unit)
                } catch (e: Throwable) {
                    // A failure while starting the bidding agent is not rethrown. It is posted to
                    // the ads executor as a kind-21 AdTaskRunnable that carries the unit and the
                    // error.
                    AdsExecutor.post(AdTaskRunnable(unit, e, 21))
                }
            }
            16 -> {
                val manager = target as ConsentManager
                // The cast only checks the argument's type; the value is not used after it.
                argument as AppUtils
                // The consent state is cleared first so it is empty on every branch below.
                manager.consentState = null
                // A platform already current means a flow ran before, so it ends with code 13
                // and no new platform is built.
                if (manager.currentPlatform != null) {
                    manager.resetAndNotify(13)
                } else if (manager.currentStatus == 0) {
                    // Status 0 skips any platform: the notify code is 4 when the consent settings
                    // say consent is not required, and 5 otherwise.
                    manager.logStatus(5)
                    manager.resetAndNotify(if (!CASServices.consentSettings.isConsentRequired()) 4 else 5)
                } else {
                    val services = CASServices.appContext
                    val activity = services.currentActivity()
                    // The current activity's application context is preferred, and without an
                    // activity the stored services context is used; when both are missing the flow
                    // ends with code 12.
                    val applicationContext = activity?.applicationContext
                        ?: CASServices.appContext.getContext()
                    if (applicationContext == null) {
                        manager.logStatus(12)
                        manager.resetAndNotify(12)
                    } else {
                        // Pending is set before a platform is chosen and is not cleared anywhere
                        // in this branch, even when the status is reported at once below.
                        manager.pending = true
                        // The User Messaging Platform is an optional dependency, so probe for its class
                        var umpClass: Class<UserMessagingPlatform>? = null
                        try {
                            // If the class cannot be loaded the throwable is swallowed and
                            // umpClass stays null, which sends the choice below to the simple
                            // platform.
                            umpClass = UserMessagingPlatform::class.java
                        } catch (e: Throwable) {
                        }
                        val platform: ConsentPlatform = run {
                            // The Google platform is used only when its class is present and
                            // either the status is 2 or stored preferences already hold
                            // IABTCF_VendorConsents; if building it throws, the simple platform is
                            // used instead.
                            if (umpClass != null &&
                                (manager.currentStatus == 2 || AdErrorReporter.getDefaultPreferences().contains("IABTCF_VendorConsents"))
                            ) {
                                if (CASServices.debugMode) {
                                    Log.println(3, "CAS.AI", "Consent Flow: Google User Messaging platform")
                                }
                                try {
                                    return@run UmpConsentPlatform(applicationContext)
                                } catch (e: Exception) {
                                }
                            }
                            if (CASServices.debugMode) {
                                Log.println(3, "CAS.AI", "Consent Flow: Simple GDPR platform")
                            }
                            GdprDialogPlatform()
                        }
                        // Fields are reset before the platform is stored as current, and storing it
                        // makes a later kind-16 run take the code-13 branch.
                        platform.dismissed = false
                        platform.privacyPolicyUrl = null
                        platform.activity = activity
                        platform.forced = false
                        manager.currentPlatform = platform
                        val status = platform.status
                        // A status of 0 posts the platform to run; any other status is reported
                        // at once.
                        if (status == 0) {
                            AdsExecutor.post(platform)
                        } else {
                            platform.reportStatus(status)
                        }
                    }
                }
            }
            17 -> {
                val content: AdContentBase =
                    target as NullAdContent
                val error = argument as Throwable
                content.controller.banNetwork(null as MediationUnit, error)
                throw NullPointerException()
            }
            18 -> {
                // The value is stored in the static field before the step runs, so code that reads
                // that field during step.a already sees it.
                val casVersion = target as com.velvovik.internal.integration.i_2
                val step = argument as com.velvovik.internal.integration.j_2
                AppUtils.b = casVersion
                step.a(casVersion)
            }
            19 -> {
                val tracker = target as AppContext
                val closed = argument as Activity
                // Holding the list's lock keeps other threads that synchronize on the same list
                // from seeing it half-compacted.
                synchronized(tracker.activities) {
                    // Compact the list in place, keeping live activities other than the closed one
                    val size = tracker.activities.size
                    var writeIndex = 0
                    for (readIndex in 0 until size) {
                        val reference = tracker.activities[readIndex]
                        val activity = reference.get()
                        // Example: with references [A, cleared, B, C] and C closing, A stays in
                        // slot 0 and B moves to slot 1, writeIndex ends at 2, and slots 3 then 2
                        // are removed, leaving B as current.
                        if (activity != null && activity != closed && !activity.isFinishing) {
                            if (writeIndex != readIndex) {
                                tracker.activities[writeIndex] = reference
                            }
                            writeIndex++
                        }
                    }
                    if (writeIndex < tracker.activities.size) {
                        // Removing from the end backwards means no element still waiting to be
                        // removed is shifted.
                        for (removeIndex in tracker.activities.lastIndex downTo writeIndex) {
                            tracker.activities.removeAt(removeIndex)
                        }
                    }
                    // The current one becomes the newest surviving activity, or null when none is left.
                    tracker.current = tracker.activities.lastOrNull()
                }
            }
            20 -> {
                val adapter = target as MediationAdapter
                // A null string reports success, and any other string is the failure message.
                val error = argument as String?
                val name = adapter.net
                // A null error means success: the adapter is ready and its message is cleared.
                if (error == null) {
                    if (CASServices.debugMode) {
                        Log.println(3, "CAS.AI", "Initialization [$name] Successes")
                    }
                    adapter.state = 3
                    adapter.errorMessage = null
                }
                // This check runs after success too, so an adapter whose isInitialized still
                // returns false is marked failed with the fixed message. On failure the state
                // becomes 52, and after 30000 ms the state is reset to 0 and initialize is called
                // again.
                if (!adapter.isInitialized()) {
                    val message = error ?: "Adapter logic error. Override isInitialized is wrong!"
                    Log.println(6, "CAS.AI", "Initialization [$name] $message")
                    adapter.state = 52
                    adapter.errorMessage = message
                    AdsExecutor.schedule(30000, Runnable { adapter.state = 0; adapter.initialize() })
                }
                // The waiting listeners are copied first so a callback can change the list without
                // disturbing this loop, and they are notified on success and on failure alike.
                val listeners = ArrayList(adapter.waiting)
                if (listeners != null) {
                    for (listener in listeners) {
                        listener.onMediationInitialized(adapter)
                    }
                }
                // Only success empties the waiting list, so after a failure the same listeners
                // stay in it for the next completion.
                if (error == null) {
                    adapter.waiting.clear()
                }
            }
            21 -> {
                val listener = target as SourceRegistry.ForwardingListener
                val params = argument as Pair<*, *>
                // The pair's first element goes on as a nullable Int and its second as a nullable
                // period key, to the event listener of the registry that owns this forwarding
                // listener.
                listener.`this$0`.eventListener.onEvent(params.first as Int?, params.second as Source.PeriodKey?)
            }
            22 -> {
                val dispatcher = target as ErrorListener.Dispatcher
                val error = argument as Exception
                dispatcher.listener.onError(error)
            }
            23 -> {
                val reference = target as com.google.android.exoplayer2.drm.b_2.d_2
                val format = argument as TrackFormat
                val manager = reference.`this$0`
                // Nothing happens when manager.p is 0 or reference.f is true. Otherwise manager.t
                // must be non-null, or the !! throws, and the result of manager.e is stored on the
                // reference before the reference is added to manager.n.
                if (manager.p != 0 && !reference.f) {
                    val looper = manager.t!!
                    reference.e = manager.e(looper, reference.d, format, false)
                    manager.n.add(reference)
                }
            }
            24 -> {
                target as BackgroundWorker.Job
                throw NullPointerException()
            }
            // Kind 25 is handled out of line by forwardToOwner.
            25 -> forwardToOwner()
            26 -> com.inmobi.ads.controllers.a_2.a(target as com.inmobi.ads.controllers.a_2, argument as sc_2)
            27 -> com.inmobi.ads.controllers.a_2.a(target as com.inmobi.ads.controllers.a_2, argument as JSONObject?)
            28 -> com.inmobi.ads.controllers.b_2.a(target as com.inmobi.ads.controllers.b_2, argument as AdMetaInfo)
            else -> com.inmobi.ads.controllers.d_2.z(target as com.inmobi.ads.controllers.d_2, argument as AdMetaInfo)
        }
    }

    /**
     * Hands the holder to the dispatcher's listener on whatever thread runs this dispatcher, after
     * briefly taking the holder's lock.
     */
    private fun forwardToOwner() {
        val collector = target as StateListener.Dispatcher
        val elem = argument as ViewStateHolder
        // Take the holder's lock once so its latest state is visible here
        synchronized(elem) { Unit }
        val exec = collector.listener
        exec.onState(elem)
    }
}
