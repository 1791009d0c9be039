/*
 * A Runnable that stores a target, three arguments and an integer kind, and performs one deferred
 * call when run. run() casts the fields to the types the chosen branch expects and usually
 * forwards them to a static helper. Kind 6 is different: it moves a job runner into the running
 * state and then starts the job. The field positions must match what the kind expects, since the
 * casts only happen at run time.
 */
package com.applovin.exoplayer2.h

import android.app.Activity
import android.content.Context
import android.util.Pair
import callback.JobCallback
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.AdCallback
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.impl.w2_2
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.yandex.div.core.images.DivImageDownloadCallback
import com.yandex.mobile.ads.impl.fu
import jobs.JobRequest
import jobs.JobRunner
import jobs.JobState
import org.json.JSONObject
import protection.ResultListener

/**
 * kind selects the branch in run(). target and the three arguments are cast only when that branch
 * runs.
 */
@Suppress("UNCHECKED_CAST")
class g0_2(
    @JvmField val target: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                q_2.a_2.a(target as q_2.a_2, arg1 as q_2?, arg2 as j_2?, arg3 as m_2?)
            }
            1 -> {
                com.applovin.impl.mediation.g_2.b(
                    target as com.applovin.impl.mediation.g_2,
                    arg1 as MaxAdapterResponseParameters?,
                    arg2 as MaxAdFormat?,
                    arg3 as Activity?
                )
            }
            2 -> {
                com.applovin.impl.sdk.f_2.a(
                    target as com.applovin.impl.sdk.f_2,
                    arg1 as com.applovin.impl.sdk.f_2.a_2?,
                    arg2 as String?,
                    arg3 as String?
                )
            }
            3 -> {
                com.chartboost.sdk.impl.d_2.a(
                    target as Ad,
                    arg1 as AdCallback,
                    arg2 as String,
                    arg3 as com.chartboost.sdk.impl.d_2
                )
            }
            4 -> {
                w2_2.a(target as w2_2, arg1 as String, arg2 as String, arg3 as StartCallback)
            }
            5 -> {
                IronSourceNativeAdAdapter.a(
                    target as IronSourceNativeAdAdapter,
                    arg1 as JSONObject?,
                    arg2 as NativeAdSmashListener?,
                    arg3 as String?
                )
            }
            6 -> {
                // In kind 6, arg2 is the state the runner must currently be in for this update to
                // apply.
                val runner = target as JobRunner
                val request = arg1 as JobRequest
                val fromState = arg2 as JobState
                val callback = arg3 as JobCallback
                // The pause check, the state check and the state change all happen under the
                // shared JobRunner.LOCK. runJob is called only after the lock is released.
                synchronized(JobRunner.LOCK) {
                    // While paused, only remember the requested transition
                    val pauseController = runner.pauseController
                    if (pauseController != null && pauseController.isPaused()) {
                        // Only one pending transition is kept, so a second request made while
                        // paused replaces the first.
                        runner.pendingUpdate = Pair(request, fromState)
                        return
                    }
                    // If the runner's state differs from fromState, the mismatch is logged and the
                    // job is not started.
                    if (runner.state != fromState) {
                        runner.logger.error(
                            "updateJobFromState failed, job not in the matching from state. current state = "
                                + runner.state + " from state = " + fromState
                        )
                        return
                    }
                    // The state becomes Running before runJob. As a result, a repeated request
                    // from any state other than Running fails the check above.
                    runner.state = JobState.Running
                }
                runner.runJob(callback, request, true)
            }
            7 -> {
                fu.e(
                    target as kotlin.jvm.internal.Ref.ObjectRef<*>,
                    arg1 as fu,
                    arg2 as String,
                    arg3 as DivImageDownloadCallback
                )
            }
            else -> {
                // Any kind outside 0 to 7 reaches this branch, and all four values may be null
                // under these casts.
                io.adjoe.protection.c_2.i.d(
                    target as JSONObject?,
                    arg1 as Context?,
                    arg2 as String?,
                    arg3 as ResultListener?
                )
            }
        }
    }
}
