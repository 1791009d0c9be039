/*
 * Packages a deferred call with up to three captured objects so that it can run later as a
 * Runnable. The single constructor stores target, first, second and kind. run switches on kind,
 * casts the stored values to the types that branch expects and forwards them, mostly to static
 * helpers. Most branches are one-line forwards. Kind 5 re-checks consent state before showing a
 * platform, and kind 14 reports notification-permission outcomes. Any kind outside 0-14 reaches
 * the final branch.
 */
package com.applovin.exoplayer2.d

import android.app.Activity
import android.content.pm.PackageManager
import android.util.Pair

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.vungle.ads.internal.load.`d_2$a`
import com.yandex.mobile.ads.impl.ai0
import com.yandex.mobile.ads.impl.jr
import com.yandex.mobile.ads.impl.li0
import com.yandex.mobile.ads.impl.m5
import com.yandex.mobile.ads.impl.pm1
import com.yandex.mobile.ads.impl.w00
import com.yandex.mobile.ads.impl.wf_2
import com.yandex.mobile.ads.impl.zs1

import io.adjoe.sdk.AdjoeActivity
import io.adjoe.sdk.d2_2
import io.adjoe.sdk.f2_2

import u5.s0_2
import u5.y0_2

class TaskRunnable : Runnable {

    /**
     * Values are stored untyped; types and nullability are checked only by the casts in run, so a
     * wrong pairing fails when the task runs, not here.
     */
    constructor (target: Any?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.first = first
        this.second = second
    }

    override fun run() {
        when (kind) {
            // Kinds 0 to 4 forward the three values in order; kinds 3 and 4 accept null for each.
            0 -> g_2.a_2.a(target as g_2.a_2, first as g_2, second as Exception)
            1 -> com.applovin.impl.adview.l_2.d(target as com.applovin.impl.adview.l_2, first as com.applovin.impl.sdk.ad.e_2, second as t.q_2)
            2 -> com.applovin.impl.sdk.a.b_2.a(target as com.applovin.impl.sdk.a.b_2, first as String, second as Runnable)
            3 -> com.applovin.impl.sdk.utils.m_2.o(target as AppLovinAdRewardListener?, first as AppLovinAd?, second as Map<*, *>?)
            4 -> com.applovin.impl.sdk.utils.m_2.O(target as AppLovinAdViewEventListener?, first as AppLovinAd?, second as AppLovinAdView?)
            5 -> {
                val manager = target as com.velvovik.internal.consent.ConsentManager; val platform = first as com.velvovik.internal.consent.ConsentPlatform; val activity = second as Activity
                // Only act if the platform and its activity are still the current ones
                if (manager.currentPlatform == platform && activity == platform.activity) platform.showOn(activity)
            }
            // Kinds 6 to 8 read fields before calling. Kind 6 calls e() on the builder. Kind 7
            // unpacks a Pair into an Int and a v6.s_2.b_2. Kind 8 passes the dispatcher's a and b
            // fields to the source.
            6 -> { val sequence = target as s0_2; val builder = first as w8.s_2.a_2; val second = second as v6.s_2.b_2; sequence.c.s(builder.e(), second) }
            7 -> { val listener = target as y0_2.a_2; val first = first as Pair<*, *>; val loadData = second as v6.p_2; listener.`this$0`.h.C(first.first as Int, first.second as v6.s_2.b_2, loadData) }
            8 -> { val dispatcher = target as v6.u_2.a_2; val source = first as v6.u_2; val loadData = second as v6.p_2; source.C(dispatcher.a, dispatcher.b, loadData) }
            // Kind 9 ignores target and second and calls a() on each item of first in list order;
            // an empty list does nothing.
            9 -> { val list = first as List<*>; for (item in list as List<ga.c_2>) item.a() }
            // Kind 10 needs a non-null k_2, while kinds 11 to 13 accept null for first and second.
            10 -> `d_2$a`.b(target as com.vungle.ads.internal.load.d_2, first as Throwable?, second as bg.k_2)
            11 -> li0.a_2.d(target as li0.a_2, first as li0?, second as ai0?)
            12 -> wf_2.b(target as wf_2, first as m5?, second as pm1?)
            13 -> zs1.a_2.g(target as zs1.a_2, first as w00?, second as jr?)
            14 -> {
                val adjoeActivity = target as AdjoeActivity
                // Kind 14 expects the two arrays from a permission request, both non-null and with
                // grantResults at least as long as permissions; otherwise the !! or the indexing
                // throws.
                val permissions: Array<String>? = first as Array<String>
                val grantResults: IntArray? = second as IntArray
                val openInstalledApps: Int = AdjoeActivity.OPEN_INSTALLED_APPS
                for (index in permissions!!.indices) {
                    val permission: String? = permissions[index]
                    val result: Int = grantResults!![index]
                    // Only POST_NOTIFICATIONS entries send an event, one per matching entry; other
                    // permissions are skipped.
                    if ("android.permission.POST_NOTIFICATIONS" == permission) {
                        var eventName: String
                        // Any result other than PERMISSION_GRANTED counts as rejected.
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            eventName = "notification_permission_accepted"
                        } else {
                            eventName = "notification_permission_rejected"
                        }
                        try {
                            f2_2.y(adjoeActivity).r(adjoeActivity,
                                    eventName, "user", null, null, null, false)
                        } catch (e: Exception) {
                            // A failed send is logged, and the loop goes on with the next entry.
                            d2_2.h("AdjoeActivity", "unable to send permission event", e)
                        }
                    }
                }
            }
            else -> io.bidmachine.ads.networks.gam.n_2.c(target as io.bidmachine.ads.networks.gam.n_2, first as Activity?, second as io.bidmachine.ads.networks.gam.o_2?)
        }
    }

    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?
}
