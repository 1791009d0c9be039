/*
 * Runs one posted action on a target fixed at construction, with the integer opcode choosing the
 * branch that casts the target to its expected type and acts on it. Opcode 0 recreates an Activity
 * and, below SDK 28, first tries a reflective relaunch path; opcode 1 builds emoji metadata from
 * fetched font data and reports success or failure; opcode 16 looks up the device's public IP
 * address. Most other branches hand the target to a method called on its class. The target's type
 * must match the opcode, or the cast throws ClassCastException.
 */
package dispatch

import android.app.Activity
import android.os.Build
import android.util.Log
import com.applovin.impl.sdk.e.s_2
import com.applovin.impl.sdk.utils.u_2
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.inmobi.ads.controllers.`a_2$f`
import com.inmobi.media.ad_2
import com.inmobi.media.cb
import com.inmobi.media.d9_2
import com.inmobi.media.e6_2
import com.inmobi.media.i9_2
import com.inmobi.media.j1_2
import com.inmobi.media.n8_2
import com.inmobi.media.s0_2
import com.inmobi.media.v1_2
import java.lang.ref.WeakReference
import java.net.URL
import java.util.regex.Pattern
import release.ReleasableHolder
import util.logError
import scheduling.ScheduledState
import tracing.TraceHelper
import typeface.TypefaceFactory
import typeface.TypefaceFileMapper

/**
 * Runs one of several posted tasks on [target], picked by [opcode].
 */
class TaskRunnable(val target: Any, val opcode: Int) : Runnable {
    /**
     * The runnable holds no mutable state of its own, so one instance may be posted more than
     * once; each run executes exactly one branch.
     */
    override fun run() {
        // Opcode 19, any negative value and any value above 28 all fall to the else branch, which
        // casts the target to v1_2.
        when (opcode) {
            0 -> {
                val activity = target as Activity
                // A finishing activity is left alone, so a task posted just before finish() does
                // not rebuild it.
                if(activity.isFinishing){
                    return
                }
                // recreated records whether some path has already rebuilt the activity; if none
                // did, the plain recreate() at the end runs.
                var recreated = false
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 28) {
                    activity.recreate()
                    recreated = true
                } else run relaunch@{
                    // API 26 and 27 need the activity thread to relaunch the activity
                    val needsRelaunch = sdkInt == 26 || sdkInt == 27
                    val relaunchMethod = ActivityRecreator.requestRelaunchMethod
                    // && binds tighter than ||, so the path is abandoned when SDK 26 or 27 lacks
                    // the relaunch method, or when neither stop method was resolved on any version
                    // below 28.
                    if (needsRelaunch && relaunchMethod == null ||
                        ActivityRecreator.performStopMethod == null && ActivityRecreator.performStopCompatMethod == null
                    ) {
                        return@relaunch
                    }
                    try {
                        // A null token or activity thread also abandons this path, leaving
                        // recreated false so the final recreate() runs.
                        val token = ActivityRecreator.tokenField.get(activity) ?: return@relaunch
                        val activityThread = ActivityRecreator.mainThreadField.get(activity) ?: return@relaunch
                        val application = activity.application
                        val callbacks = ActivityRecreator.LifecycleCheckCallbacks(activity)
                        application.registerActivityLifecycleCallbacks(callbacks)
                        val handler = ActivityRecreator.mainHandler
                        // Posted before the relaunch call, so on the main handler this start task
                        // is queued ahead of the cleanup task posted in finally.
                        handler.post(RecreateStartTask(callbacks, token))
                        try {
                            if (needsRelaunch) {
                                // The !! cannot fail here, because the check above returned
                                // whenever needsRelaunch held and the method was null.
                                relaunchMethod!!.invoke(
                                    activityThread, token, null, null, 0, false, null, null, false, false
                                )
                            } else {
                                activity.recreate()
                            }
                        } finally {
                            // Posted in finally so cleanup is queued even if invoke or recreate
                            // throws; that exception then reaches the catch below.
                            handler.post(RecreateCleanupTask(application, callbacks))
                        }
                        // Reached only when the relaunch or recreate call returned normally.
                        recreated = true
                    } catch (ignored: Throwable) {
                        // falls back to a plain recreate below
                    }
                }
                if (!recreated) {
                    activity.recreate()
                }
            }
            1 -> {
                val loader = target as androidx.emoji2.text.l_2.b_2
                // Nothing is loaded if h is null when checked under the lock on loader.d.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    // Any exception from here on, including a non-zero result code, goes to the
                    // catch, which passes it to h under the lock and then calls b().
                    val fontInfo = loader.d()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    // Only resultCode 0 continues; any other value, for example 1, becomes a
                    // RuntimeException carrying that code.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadataRepo = try {
                        // Two trace sections are nested, and each endSection sits in a finally, so
                        // begin and end stay paired even when a step throws.
                        TraceHelper.Impl.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.impl.createFromFontInfo(loader.a, arrayOf(fontInfo), 0)
                        val buffer = TypefaceFileMapper.mapFile(loader.a, fontInfo.uri)
                        // Both the typeface and the mapped buffer are needed; if either is null,
                        // the error goes to the catch below.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            TraceHelper.Impl.beginSection("EmojiCompat.MetadataRepo.create")
                            // This last expression of the inner try becomes the value of
                            // metadataRepo.
                            androidx.emoji2.text.n_2(typeface, androidx.emoji2.text.m_2.a(buffer))
                        } finally {
                            TraceHelper.Impl.endSection()
                        }
                    } finally {
                        TraceHelper.Impl.endSection()
                    }
                    // h is read again under the lock, so the result is delivered only if h is
                    // still set at that moment; b() then runs outside the lock.
                    synchronized(loader.d) {
                        loader.h?.b(metadataRepo)
                    }
                    loader.b()
                } catch (t: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.a(t)
                    }
                    loader.b()
                }
            }
            // Opcodes 2 to 14 pass the cast target to a method called on its class, except 6,
            // which calls qO() on the target; 14 casts to nested u_2.a_2 but calls through u_2.
            2 -> com.applovin.exoplayer2.m.a.i_2.a(target as com.applovin.exoplayer2.m.a.i_2)
            3 -> com.applovin.exoplayer2.ui.f_2.u(target as com.applovin.exoplayer2.ui.f_2)
            4 -> com.applovin.impl.a.a.a_2.d(target as com.applovin.impl.a.a.a_2)
            5 -> com.applovin.impl.adview.activity.b.b_2.j(target as com.applovin.impl.adview.activity.b.b_2)
            6 -> (target as com.applovin.impl.adview.a_2).qO()
            7 -> com.applovin.impl.adview.activity.b.g_2.p(target as com.applovin.impl.adview.activity.b.g_2)
            8 -> com.applovin.impl.mediation.debugger.b_2.d(target as com.applovin.impl.mediation.debugger.b_2)
            9 -> com.applovin.impl.mediation.nativeAds.a.c_2.a(target as com.applovin.impl.mediation.nativeAds.a.c_2)
            10 -> com.applovin.impl.sdk.a.b_2.e(target as com.applovin.impl.sdk.a.b_2)
            11 -> com.applovin.impl.sdk.e.f_2.c(target as com.applovin.impl.sdk.e.f_2)
            12 -> s_2.c(target as s_2)
            13 -> com.applovin.impl.sdk.network.f_2.d(target as com.applovin.impl.sdk.network.f_2)
            14 -> u_2.f(target as u_2.a_2)
            15 -> {
                val adapter = target as com.velvovik.adapters.pangle.PangleNativeAd
                // Only a PAGNativeAd is wrapped; any other loaded ad leaves the view unchanged.
                val ad = adapter.pangleAd as? PAGNativeAd
                if (ad != null) {
                    adapter.bindLoadedAd(ad)
                }
            }
            16 -> {
                val service = target as com.velvovik.internal.services.DeviceInfo
                try {
                    // The network read blocks, and Android rejects network calls on the main
                    // thread, so this branch needs a background thread; use closes the stream even
                    // if the read throws.
                    val bytes = URL("https://icanhazip.com/").openStream().use { it.readBytes() }
                    // trim drops surrounding whitespace, such as a trailing newline, before the
                    // checks below.
                    val ip = String(bytes, Charsets.UTF_8).trim()
                    // A colon can only appear in an IPv6 address, so such a reply is stored as ipv6.
                    if (ip.contains(':')) {
                        service.ipv6 = ip
                        return
                    }
                    val pattern = Pattern.compile("^([0-9]+?\\.){3}([0-9]+)$")
                    if (pattern.matcher(ip).matches()) {
                        service.ipv4 = ip
                        return
                    }
                    // A reply that fits neither form sets no field and is only logged.
                    Log.w("CAS.AI", "Invalid ip: '$ip'")
                } catch (e: Throwable) {
                    // Network and read failures are logged rather than thrown, leaving ipv4 and
                    // ipv6 unchanged.
                    logError(e, "Call public API to find global IP: ", e)
                }
            }
            17 -> {
                // The holder reached through the callback is released only when its resource is
                // non-null at this moment.
                val holder = (target as ReleasableHolder.ReleaseCallback).`this$0`
                if (holder.resource != null) {
                    holder.release()
                }
            }
            // This branch only sets the flag; nothing here clears it.
            18 -> (target as ScheduledState).triggered = true
            // Opcodes 20 to 28 likewise hand the target to a method called on a class; 21 expects
            // a Map and 27 a WeakReference instead of an instance of that class.
            20 -> `a_2$f`.b(target as com.inmobi.ads.controllers.a_2)
            21 -> ad_2.a(target as Map<*, *>)
            22 -> cb.b(target as cb)
            23 -> d9_2.z(target as d9_2)
            24 -> e6_2.b(target as e6_2)
            25 -> i9_2.a(target as i9_2)
            26 -> j1_2.a(target as j1_2)
            27 -> n8_2.a(target as WeakReference<*>)
            28 -> s0_2.a(target as s0_2)
            else -> v1_2.a(target as v1_2)
        }
    }
}
