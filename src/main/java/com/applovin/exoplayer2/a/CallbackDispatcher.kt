/*
 * Routes callbacks from several libraries to static helpers, using two captured values (a target
 * and a payload) plus an integer kind. Most entry points cast target and payload to fixed types
 * and forward them along with the callback's own arguments, while invoke and a(Int, mk1, IntArray)
 * branch on kind. The second constructor fixes kind 8 for the face-scan path. On that path the
 * scan outcome, or null, is offered once to a producer channel, and the channel is then closed. If
 * kind does not match the stored types, a ClassCastException is thrown when the callback fires.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.am;
import com.jalvolia.sdk.JalvoLiaFaceScanProcessor;
import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback;
import com.jalvolia.sdk.JalvoLiaSDK;
import com.jalvolia.sdk.JalvoLiaSessionResult;
import com.jalvolia.sdk.JalvoLiaSessionStatus;
import com.yandex.div.core.expression.ExpressionsRuntimeProvider;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.evaluable.StoredValueProvider;
import com.yandex.mobile.ads.impl.bi0;
import com.yandex.mobile.ads.impl.fr;
import com.yandex.mobile.ads.impl.gb0;
import com.yandex.mobile.ads.impl.gq;
import com.yandex.mobile.ads.impl.hl1;
import com.yandex.mobile.ads.impl.ke0;
import com.yandex.mobile.ads.impl.mk1;
import com.yandex.mobile.ads.impl.q4_2;
import com.yandex.mobile.ads.impl.rr;
import com.yandex.mobile.ads.impl.s4_2;
import com.yandex.mobile.ads.impl.w01;
import com.yandex.mobile.ads.impl.z9_2;
import com.yandex.mobile.ads.impl.zs;


import faceid.FaceIdResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import model.ReferralData
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.video.VideoSize

class CallbackDispatcher : com.applovin.exoplayer2.l.p_2.a_2<Any?>, l7.n_2.a_2<Any?>, JalvoLiaFaceScanProcessor,
    StoredValueProvider, ke0.a_2, q4_2.a_2, zs.g_2.a_2 {

    /**
     * Used for every kind except the face-scan one; the caller must choose kind to match the types
     * that invoke or a() will cast target and payload to.
     */
    constructor (target: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * The scope is stored as target and later cast to SendChannel, which ProducerScope extends;
     * the payload is the session id used to build the token.
     */
    constructor (payload: String, target: ProducerScope<FaceIdResult?>) {
        kind = 8
        this.payload = payload
        this.target = target
    }

    override fun a(invoke: Int, mk1: mk1?, iArr: IntArray): List<*>? {
        // Kind 16 expects a String payload and every other kind an IntArray; both branches pass
        // the remaining arguments through unchanged.
        return if (kind != 16) zs.f(target as zs.c_2, payload as IntArray, invoke, mk1, iArr) else zs.i(target as zs.c_2, payload as String, invoke, mk1, iArr)
    }

    override fun b(value: String): Any? {
        // Ignores kind; the payload must be the ErrorCollector that goes with the stored runtime
        // provider.
        return ExpressionsRuntimeProvider.b(target as ExpressionsRuntimeProvider, payload as ErrorCollector, value)
    }

    // The kind selects which captured callback is forwarded to the listener
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kinds 0 to 4 pass target, payload and listener to static a_2 helpers, and each kind
            // needs its own payload type.
            0 -> a_2.F(target as b_2.a_2, payload as String, p1 as b_2)
            1 -> a_2.S(target as b_2.a_2, payload as com.applovin.exoplayer2.c.e_2, p1 as b_2)
            2 -> a_2.k(target as b_2.a_2, payload as am, p1 as b_2)
            3 -> a_2.w(target as b_2.a_2, payload as com.applovin.exoplayer2.m.o_2, p1 as b_2)
            4 -> a_2.h0(target as b_2.a_2, payload as com.applovin.exoplayer2.h.m_2, p1 as b_2)
            // Kinds 5 to 7 call the listener directly; kind 7 reports the new size first and then
            // calls o0().
            5 -> (p1 as v5.b_2).onPlayerError((payload) as PlaybackException)
            6 -> (p1 as v5.b_2).g0()
            7 -> { val size = payload as VideoSize; val listener = p1 as v5.b_2; listener.onVideoSizeChanged(size); val width = size.width; listener.o0() }
            // Kinds 10 to 13 use the matching rr helpers; any kind not listed, including 8 and 9,
            // reaches the bi0 branch below.
            10 -> rr.A(target as z9_2.a_2, payload as w01, p1 as z9_2)
            11 -> rr.H(target as z9_2.a_2, payload as gq, p1 as z9_2)
            12 -> rr.k0(target as z9_2.a_2, payload as fr, p1 as z9_2)
            13 -> rr.V(target as z9_2.a_2, payload as hl1, p1 as z9_2)
            else -> rr.f0(target as z9_2.a_2, payload as bi0, p1 as z9_2)
        }
    }

    override fun processSessionWhileJalvoLiaSDKWaits(fScanResult: JalvoLiaSessionResult, fScanResultCallback: JalvoLiaFaceScanResultCallback) {
        val sessionId: String = payload as String
        val sink = target as SendChannel<FaceIdResult?>
        // Only a completed session produces a result; any other status cancels the scanner
        // callback and sends null, so the receiver can tell the scan did not succeed.
        if (fScanResult.status === JalvoLiaSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            val token: String = JalvoLiaSDK.createJalvoLiaAPIUserAgentString(sessionId)
            // Only the first entry of each audit-trail array is kept; if either array is empty,
            // the indexing throws before anything is sent.
            val resultData = ReferralData(token, fScanResult.faceScanBase64, fScanResult.auditTrailCompressedBase64[0], fScanResult.lowQualityAuditTrailCompressedBase64[0])
            // trySend returns without suspending, so this callback never waits on the receiver;
            // its outcome is not inspected.
            sink.trySend(FaceIdResult(resultData, fScanResultCallback))
        } else {
            fScanResultCallback.cancel()
            sink.trySend(null)
        }
        // Runs on both branches, after the channel has received either the result or null.
        sink.close()
    }

    override fun a() {
        // Ignores kind; the payload must be a gb0, and it is forwarded together with the target.
        s4_2.d(target as s4_2, payload as gb0)
    }

    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val payload: Any?
}
