/*
 * Shows a single ad for one MediationRequest and keeps the visible presentation in shared
 * companion state. show resolves an Activity and refuses a second show within ten seconds of the
 * current one. It then presents one of these: a loaded agent, a test-mode integration agent, an
 * Interstitial in place of a Rewarded ad, or a LastPage agent, or else it reports why nothing was
 * shown. presentAgent makes this presenter current, and the agent answers through onError or
 * onAdClosed, which act only while this presenter is still current. Both paths end in
 * destroyCurrent and finishShow, which drain queued events and ask the controller to load again.
 */
package com.velvovik.internal.content

import android.app.Activity
import android.os.Bundle
import android.util.Log
import ads.AdListener
import ads.AdType
import com.velvovik.internal.consent.CallbackTask
import com.velvovik.internal.integration.IntegrationAgent
import com.velvovik.internal.integration.IntegrationContent
import com.velvovik.internal.lastpagead.LastPageAgent
import com.velvovik.internal.mediation.LoadInfo
import com.velvovik.internal.mediation.MediationRequest
import com.velvovik.internal.services.CASServices
import com.velvovik.mediation.MediationAd
import com.velvovik.sdk.base.AdTask
import com.velvovik.sdk.base.AdsExecutor
import com.velvovik.sdk.base.EventDispatcher
import util.printLog
import util.onFinished
import util.statusText
import settings.DebugSettings
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

internal class AdPresenter(
    controller: MediationRequest,
    listener: AdListener?
) : AdContentBase(controller, listener) {

    /**
     * Holds events queued while the ad is visible; destroyCurrent runs each one and empties the
     * queue.
     */
    val eventQueue = EventDispatcher<Runnable>()

    var currentAgent: MediationAd? = null
    /**
     * Millisecond time of this presenter's show call, compared against the current presenter's
     * value to block overlapping shows.
     */
    var showTime = 0L
    var retries = 0

    override fun onError(agent: MediationAd, error: Throwable) {
        super.onError(agent, error)
        // A presenter that has been replaced or destroyed ignores late errors.
        if (currentPresenter !== this) return
        agent.warning("Show failed: $error")
        agent.setErrorDelay(
            error.message.toString(), 30,
            -1
        )
        destroyCurrent()
        sendAnalytics("Fail:$error", agent)

        // Only an Exception, not an Error, bans the agent's network in the controller.
        if (error is Exception) controller.banNetwork(agent, error)

        finishShow(agent)

        // A fresh presenter retries without an Activity, so show falls back to the stored context
        // or the current Activity.
        val nextPresenter = AdPresenter(controller, listener)
        nextPresenter.retries = retries
        nextPresenter.show(null as Activity?)
    }

    override fun onAdClosed(agent: MediationAd) {
        if (currentPresenter !== this) return

        CASServices.returnToAppHolder?.let {
            it.time = System.currentTimeMillis() + 10000L
        }
        if (controller.type == AdType.Interstitial) {
            lastShowAt.set(System.currentTimeMillis())
        }
        destroyCurrent()
        // Interstitials always post callback 1; other types post it only once markFinished has set
        // FinishedFlag.
        if (state and FinishedFlag == FinishedFlag
            || controller.type == AdType.Interstitial) {
            agent.log("Completed")
            CallbackTask(listener)
                .postCallback(1, Unit)
        }
        agent.log("Closed")
        sendAnalytics("Closed", agent)
        CallbackTask(listener).postCallback(2, Unit)

        finishShow(agent)
    }

    fun finishShow(agent: MediationAd?) {
        if (agent != null) {
            onFinished(agent)
            agent.manager?.onShowFinished(agent)
        }
        val status = DebugSettings.settings.loadMode
        // A loadMode below 0 counts as 2. Mode 5 skips the reload; any other mode resets the
        // controller state to 0, unless it is 4, and requests a new load.
        if ((if (status < 0) 2 else status) != 5) {
            if (controller.state != 4.toByte())
                controller.state = 0

            controller.requestAd()
        }
    }

    fun failShow(errorCode: Int, errorMessage: String?) {
        val error = errorCode.statusText()
        val sdk = controller
        // Code 0 is not logged but still reaches the listener. A null errorMessage skips the
        // analytics bundle, as when show clears an old presenter.
        if (errorCode != 0 && CASServices.debugMode) {
            Log.println(Log.DEBUG, "CAS.AI", "${sdk.logTag()}: Show Failed: $error")
        }
        CallbackTask(listener).postCallback(3, error)

        if (errorMessage != null) {
            with(CASServices.volumeSettings) {
                val format = controller.type.name
                if (flags and 0x10 != 0) {
                    val data = Bundle()
                    data.putString("ad", format)
                    data.putString("action", "ShowSkipped")
                    data.putString("msg", errorMessage)
                    sendBundle(data, "CAS_Fail")
                }
            }
        }
    }

    fun show(activity: Activity?) {
        val type = controller
        val sdk = type.manager ?: return
        var presentActivity = activity
        // A given Activity is kept as a weak reference for later shows; without one, the stored
        // context and then the current Activity are tried.
        if (presentActivity != null) {
            type.contextHolder.reference = WeakReference(presentActivity)
        } else {
            presentActivity = type.getContext() as? Activity
            if (presentActivity == null) {
                presentActivity =
                    CASServices.appContext.currentActivity()
                if (presentActivity == null) {
                    printLog(Log.ERROR, type.logTag(), ": Activity to present ads are lost")
                    failShow(0, "NoContext")
                    return
                }
            }
        }
        val timeCurrent = System.currentTimeMillis()
        showTime = timeCurrent
        currentPresenter?.let {
            // A presenter shown 10 seconds or less ago blocks this show with 2002: show times 1000
            // and 9000 fail. An older presenter is failed silently and replaced.
            if (it.showTime + 10000L >= showTime) {
                failShow(
                    2002,
                    "Displayed:${it.currentAgent?.network}"
                )
                return
            }
            Log.e(
                "CAS.AI", "${type.logTag()}: Visible ads skipped after timeout: "
                        + (showTime - it.showTime)
            )
            it.failShow(0, null)
        }
        if (CASServices.isPaused) {
            failShow(2003, "AppPaused")
            return
        }
        type.getAdToPresent()?.let {
            presentAgent(it, presentActivity)
            return
        }

        if (CASServices.testMode) {
            presentAgent(
                IntegrationAgent(
                    IntegrationContent(presentActivity, sdk), type.waterfallManager,
                    LoadInfo(
                        "LastPage",
                        if (CASServices.networkStateManager.isConnected())
                            "WithNet" else "NoNet",
                        12
                    )
                ), presentActivity
            )
            return
        }

        var nextPresenter: AdPresenter? = null
        val lastPage = sdk.eventListener
        val requests = type.waterfallManager
        // Both null and true allow the redirect; only false turns it off.
        if (type.type == AdType.Rewarded && DebugSettings.settings.allowInterForRewarded != false) {
            if (CASServices.debugMode)
                printLog(
                    Log.DEBUG,
                    type.logTag(),
                    ": Ad not ready. But impression redirected to Interstitial Ad"
                )
            nextPresenter = AdPresenter(sdk.interstitialMediation, listener)
        }

        if (nextPresenter != null) {
            nextPresenter.retries = retries
            nextPresenter.show(presentActivity)
        } else if (lastPage != null)
            presentAgent(
                LastPageAgent(
                    lastPage, requests,
                    LoadInfo(
                        "LastPage",
                        if (CASServices.networkStateManager.isConnected())
                            "WithNet" else "NoNet",
                        12
                    )
                ), presentActivity
            )
        else {
            // With nothing to present, the failure code is chosen here. It is 6 when neither
            // waterfall nor bidding config exists. When the waterfall is exhausted and bidding is
            // idle, it is 2 without a network or 1001 NoFill with one. Otherwise it is 1001
            // Loading.
            destroyCurrent()
            val configs = requests.waterfall
            val isApiConfigLost = configs.isEmpty() && type.biddingManager.bidding.isEmpty()

            when {
                isApiConfigLost -> failShow(6, "NoConfig")
                requests.loadIndex >= configs.size && type.biddingManager.task == null
                        && !type.biddingManager.job.isActive ->
                    if (!CASServices.networkStateManager.isConnected())
                        failShow(2, "NoNet")
                    else
                        failShow(1001, "NoFill")

                else -> failShow(1001, "Loading")
            }
            finishShow(null)
        }
    }

    fun presentAgent(agent: MediationAd, activity: Activity?) {
        // Set before presenting, so the agent's callbacks pass the currentPresenter checks in
        // onError and onAdClosed.
        currentPresenter = this
        currentAgent = agent

        sendAnalytics("TryShow", agent)
        agent.log("Try show", true)
        agent.statusCode = 0
        agent.contentListener = this

        // Present is posted to the main thread, so this method returns before the ad is visible.
        AdsExecutor.postOnMain(0) { agent.present(activity) }
    }

    fun destroyCurrent() {
        currentPresenter = null
        currentAgent = null
        pendingTask?.cancel()
        pendingTask = null
        // Run and drop every queued event.
        var event = eventQueue.head
        eventQueue.head = null
        while (event != null) {
            val next = event.next
            try {
                event.value.run()
            } catch (e: Throwable) {
                Log.e("CAS", "From event", e)
            }
            event = next
        }

        val status = DebugSettings.settings.loadMode
        // In load mode 5, where finishShow does not reload, the controller status is updated
        // instead.
        if ((if (status < 0) 2 else status) == 5)
            controller.updateStatus(3, 1001)
    }

    companion object {
        /**
         * Shared by all presenters, so only one presenter is current at a time; lastShowAt is set
         * when an interstitial closes.
         */
        var currentPresenter: AdPresenter? = null
        var pendingTask: AdTask? = null
        val lastShowAt = AtomicLong(0)
    }
}
