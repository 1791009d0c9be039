/*
 * Adapts one stored target to many unrelated callback interfaces, so one class can stand in for
 * lambdas from several libraries. The constructor records a target and an integer kind. Each
 * override casts target to the type it needs and forwards it to a static helper or a method of
 * that type. Where one interface serves several uses (invoke, onImpression, onSuccess, doing),
 * kind picks the branch, and the other overrides ignore kind. A target or argument of the wrong
 * type fails with ClassCastException when the callback fires, not at construction.
 */
package com.applovin.exoplayer2.a

import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.util.Util

import android.os.Bundle;
import android.view.View;

import com.applovin.exoplayer2.h.s_2;
import com.applovin.exoplayer2.h.u_2;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.alrebex.engine.BaseRefreshEngine;
import com.alrebex.ow.core.base.BaseOWRefreshEngine;
import com.alrebex.rcommonlib.tools.rqueue.Doable;
import com.alrebex.rcommonlib.tools.rqueue.RQueue;
import com.vungle.ads.o0_2;
import com.yandex.div.core.expression.ExpressionsRuntimeProvider;
import com.yandex.div.core.expression.variables.VariableController;
import com.yandex.div.evaluable.VariableProvider;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.utils.BMError;

import kotlin.jvm.functions.Function1

import com.google.android.exoplayer2.Player

class CallbackAdapter : com.applovin.exoplayer2.l.p_2.a_2<Any?>, s_2.a_2, OnSuccessListener<Any?>, u5.g0_2.e_2,
    l7.n_2.a_2<Any?>, a6.a_2.d_2, ia.b_2, Doable, com.vungle.ads.internal.d_2.b_2, VariableProvider, Executable<Any?> {

    /**
     * Both fields are fixed here and read by every override, so callers must pair each kind with
     * the target type that its branch casts to.
     */
    constructor (target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun createProgressiveMediaExtractor(): s_2 {
        return u_2.a_2.b(target as com.applovin.exoplayer2.e.l_2)
    }

    override fun b() {
        val target: x9.a_2 = target as x9.a_2
        val state: Any = x9.a_2.o
        // The timeout transition is requested only when w() returns true; otherwise the call has
        // no effect.
        if (target.w()) {
            target.l(x9.f_2(x9.b_2.ResumeAsyncTimeOut, null, -1L), x9.h_2.RunningAsync)
        }
    }

    /**
     * The target must be a VariableController; whatever the lookup yields for the name, including
     * null, is returned unchanged.
     */
    override fun get(name: String): Any? {
        return ExpressionsRuntimeProvider.a((target as VariableController), name)
    }

    override fun invoke(p1: Any?) {
        // Only kinds 0, 4 and 5 have their own branch; every other kind falls through to the last
        // branch, which casts the argument to v5.b_2.
        when (kind) {
            0 -> a_2.Q((target as b_2.a_2), p1 as b_2)
            // For kinds 4 and 5 the target is the value being announced, and p1 is the player
            // listener that receives it.
            4 -> (p1 as Player.Listener).onDeviceInfoChanged((target as com.google.android.exoplayer2.DeviceInfo))
            5 -> (p1 as Player.Listener).onVideoSizeChanged((target as com.google.android.exoplayer2.video.VideoSize))
            else -> (p1 as v5.b_2).n0()
        }
    }

    override fun onImpression(view: View?) {
        // Kind 11 routes to com.vungle.ads.s_2 and every other kind to o0_2, with the view passed
        // on even when null.
        if (kind != 11) o0_2.d(target as o0_2, view) else com.vungle.ads.s_2.a((target as com.vungle.ads.s_2), view)
    }

    override fun onSuccess(result: Any?) {
        // Kind 2 treats the target as a one-argument function and hands it the task result; any
        // other kind expects the result to be an AppSetIdInfo.
        when (kind) {
            2 -> (target as Function1<Any?, Any?>).invoke(result)
            else -> com.vungle.ads.internal.platform.a_2.b(target as com.vungle.ads.internal.platform.a_2, result as AppSetIdInfo)
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val target: FlacStreamMetadata = target as FlacStreamMetadata
        // Scales microseconds by the sample rate and clamps to 0..totalSamples-1. For example, at
        // 44100 Hz and timeUs = 500000 the raw value is 22050, kept if totalSamples exceeds 22050.
        return Util.constrainValue(timeUs * target.sampleRate / 1000000L, 0L, target.totalSamples - 1L)
    }

    override fun doing(queue: RQueue?, bundle: Bundle?) {
        // Kind 9 drives BaseRefreshEngine and every other kind BaseOWRefreshEngine; queue and
        // bundle are passed on as received, nulls included.
        if (kind != 9) BaseOWRefreshEngine.e(target as BaseOWRefreshEngine<*>, queue, bundle) else BaseRefreshEngine.d(target as BaseRefreshEngine<*>, queue, bundle)
    }

    override fun execute(cb: Any?) {
        // Ignores kind; the stored target must be a BMError, and the argument is cast to
        // AdProcessCallback.
        io.bidmachine.b_2.d_2.a(target as BMError, cb as AdProcessCallback)
    }

    @JvmField val target: Any?
    @JvmField val kind: Int
}
