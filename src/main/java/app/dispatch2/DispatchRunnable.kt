/*
 * Packs a target, an argument and an integer kind into a Runnable, so that one class can carry
 * many different deferred calls. When run executes, it casts both values to the types that kind
 * expects and makes a single call. Kinds 0 to 15 each have their own branch, and any other value
 * falls into the error branch. The creator must pair kind with matching objects, because a
 * mismatch throws ClassCastException only when run executes, not when the runnable is built.
 */
package app.dispatch2

import android.webkit.WebView
import kotlin.jvm.functions.Function1 as UnaryFunction
import app.lifecycle.ForegroundListener
import app.loading.LoadResult
import app.loading.PendingLoader
import app.telemetry.ErrorListenerHolder
import app.telemetry.ResultTypeToken
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.banner.a_2
import com.inmobi.media.a8_2
import com.inmobi.media.ae_2
import com.inmobi.media.d9_2
import com.inmobi.media.g9_2
import com.inmobi.media.i6_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.UnityAdsSDK
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.vungle.ads.o1_2
import com.vungle.ads.p_2
import survey.api.Result

// Runs one of several deferred calls, selected by [kind], with [target] and [argument].
class DispatchRunnable(
    val target: Any,
    val argument: Any,
    val kind: Int
) : Runnable {

    /**
     * All casts are deferred to this point, so a wrong pairing fails on whichever thread runs the
     * runnable.
     */
    override fun run() {
        when (kind) {
            // Kinds 0 to 5, 9 and 11 to 15 only cast the two values and forward them to a function
            // reached through a class name, with the target first and the argument second.
            0 -> com.inmobi.ads.controllers.e_2.k(
                target as com.inmobi.ads.controllers.e_2,
                argument as InMobiAdRequestStatus
            )
            1 -> com.inmobi.ads.controllers.e_2.m(target as com.inmobi.ads.controllers.e_2, argument as a_2)
            2 -> a8_2.a(target as a8_2, argument as ae_2)
            3 -> d9_2.B(target as d9_2, argument as AdMetaInfo)
            4 -> i6_2.a(target as i6_2, argument as g9_2)
            5 -> InMobiSdk.c(target as SdkInitializationListener, argument as String)
            6 -> {
                val ad = target as LevelPlayNativeAd
                val error = argument as IronSourceError
                // The listener field may be null, and in that case the load failure is dropped
                // without any call.
                ad.c?.onAdLoadFailed(ad, error)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = target as List<ForegroundListener>
                // Each listener is told in list order, and an empty list does nothing.
                for (listener in listeners) {
                    listener.onBackground()
                }
            }
            8 -> {
                val pending = target as PendingLoader
                val callback = argument as LoadResult
                // Recording the callback and reading ready and value happen under the loader's
                // lock, so they see one consistent state.
                synchronized(pending.lock) {
                    pending.addResult(callback)
                    // Because synchronized is inline, this return leaves run entirely and releases
                    // the lock. A loader that is not ready keeps the callback and skips clearing
                    // and notifying.
                    if (!pending.ready) return
                    val loaded = pending.value
                    callback.deliver(loaded)
                }
                // Clearing and waking waiters happen after the lock is released, and only once the
                // value has been delivered to this callback.
                pending.clear()
                pending.notifyWaiters()
            }
            9 -> com.monetization.ads.exo.drm.f_2.a_2.c(
                target as com.monetization.ads.exo.drm.f_2.a_2,
                argument as com.monetization.ads.exo.drm.f_2
            )
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as UnaryFunction<Result<*>, *>
                // The result is passed to the function unchanged, and whatever the function
                // returns is ignored.
                function.invoke(argument as Result<*>)
            }
            11 -> UnityAdsSDK.a(target as IUnityAdsTokenListener, argument as String)
            12 -> BiddingBaseManager.c(target as BiddingBaseManager, argument as BiddingSignals)
            13 -> p_2.a.b(target as p_2, argument as o1_2)
            14 -> com.vungle.ads.internal.network.e_2.b(
                target as com.vungle.ads.internal.network.e_2,
                argument as String
            )
            15 -> com.vungle.ads.internal.ui.f_2.b(target as com.vungle.ads.internal.ui.f_2, argument as WebView)
            else -> {
                // Any kind outside 0 to 15 lands here, so the target must be both a
                // ResultTypeToken and an ErrorListenerHolder. A null callback drops the exception.
                val token = target as ResultTypeToken<*>
                val error = argument as Exception
                (token as ErrorListenerHolder).callback?.onError(error)
            }
        }
    }
}
