/*
 * A Runnable that carries one target object, two arguments and an integer kind, and performs one
 * deferred call when run. run() picks the branch by kind and casts the stored objects to the types
 * that branch needs. Most branches forward to a single static helper. Kind 9 evaluates a Mintegral
 * bid, kind 10 notifies an audio listener and kind 13 closes screens. Every other kind forwards an
 * HTTP response to its callback. The objects must be stored in the positions and types their kind
 * expects, because nothing is checked until run executes.
 */
package com.applovin.exoplayer2.h

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.widget.ImageView
import audio.AudioRendererEventListener
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.sdk.AppLovinUserService
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.AdCallback
import com.inmobi.media.c6_2
import com.inmobi.media.e6_2
import com.inmobi.media.eb_2
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.yandex.mobile.ads.impl.dj0
import com.yandex.mobile.ads.impl.fu1
import com.yandex.mobile.ads.impl.gb0
import com.yandex.mobile.ads.impl.ku1
import com.yandex.mobile.ads.impl.mq1
import com.yandex.mobile.ads.impl.p90
import com.yandex.mobile.ads.impl.sg0
import com.yandex.mobile.ads.impl.tf1
import com.yandex.mobile.ads.impl.zn0
import decoder.DecoderReuseEvaluation
import errors.ErrorCodes
import retrofit2.Callback
import http.ExecutorCallAdapterFactory
import retrofit2.Response
import java.io.IOException
import player.Format
import presenter.ScreenPresenter
import ui.ClosableScreen

/**
 * The fields stay untyped and are only cast inside run(). If kind and the stored objects do not
 * match, the result is a cast failure at run time rather than at construction.
 */
@Suppress("UNCHECKED_CAST")
class f0_2(
    @JvmField val target: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        // Casts to a nullable type let null through to the helper. Non-nullable casts, such as all
        // three in kinds 8, 11, 12 and 16 to 19, throw when the stored value is null.
        when (kind) {
            0 -> {
                q_2.a_2.c(target as q_2.a_2, arg1 as q_2?, arg2 as m_2?)
            }
            1 -> {
                MaxAdViewImpl.k(
                    target as MaxAdViewImpl,
                    arg1 as com.applovin.impl.mediation.ads.a_2.a_3?,
                    arg2 as com.applovin.impl.mediation.d_2.a_2?
                )
            }
            2 -> {
                com.applovin.impl.mediation.d.b_2.c(
                    target as com.applovin.impl.mediation.d.b_2,
                    arg1 as com.applovin.impl.mediation.b.h_2?,
                    arg2 as com.applovin.impl.mediation.b.g_2.a_2?
                )
            }
            3 -> {
                com.applovin.impl.mediation.g_2.q(
                    target as com.applovin.impl.mediation.g_2,
                    arg1 as String?,
                    arg2 as Runnable?
                )
            }
            4 -> {
                com.applovin.impl.privacy.a.c_2.f(
                    target as com.applovin.impl.privacy.a.c_2,
                    arg1 as Activity?,
                    arg2 as com.applovin.impl.privacy.a.c_2.b_2?
                )
            }
            5 -> {
                com.applovin.impl.privacy.a.i_2.c(
                    target as com.applovin.impl.privacy.a.i_2,
                    arg1 as com.applovin.impl.privacy.a.e_2?,
                    arg2 as Activity?
                )
            }
            6 -> {
                com.applovin.impl.sdk.m_2.d(
                    target as com.applovin.impl.sdk.m_2,
                    arg1 as AppLovinUserService.OnConsentDialogDismissListener?,
                    arg2 as Activity?
                )
            }
            7 -> {
                com.applovin.impl.sdk.t_2.b(
                    target as com.applovin.impl.sdk.t_2,
                    arg1 as com.applovin.impl.sdk.ad.e_2?,
                    arg2 as Context?
                )
            }
            8 -> {
                com.chartboost.sdk.impl.d_2.a(target as AdCallback, arg1 as Ad, arg2 as String)
            }
            9 -> {
                // Kind 9 treats arg1 as the bid result, or null when the request failed. arg2 is
                // an error string that is only read on that failure path.
                val adapter = target as com.velvovik.adapters.mintegral.MintegralBannerBid
                val bid = arg1 as BidResponsed?
                val error = arg2 as String
                if (bid == null) {
                    // The error string is split into a numeric code and a message, which become
                    // the failure report. The third argument is fixed at -1.
                    val (code, message) = ErrorCodes.parse(error)
                    adapter.onRequestFailed(message, code, -1)
                } else {
                    // A price that does not parse as a Double, for example "1,5", gives null here.
                    // The bid is then rejected with a loss notice and a failure with code 0.
                    val price = bid.price.toDoubleOrNull()
                    val message: String
                    if (price == null) {
                        bid.sendLossNotice(adapter.context, BidLossCode.bidPriceNotHighest())
                        message = "Price is empty or not Double: " + bid.price
                    } else {
                        val bidToken = bid.bidToken
                        // Only a bid that has both a numeric price and a token succeeds. The token
                        // is stored, the result is built and applied, and success is reported. The
                        // return then skips the failure report below.
                        if (bidToken != null) {
                            adapter.mbIds.bidToken = bidToken
                            adapter.result = com.velvovik.mediation.bidding.BidResponse(
                                price,
                                bidToken
                            )
                            adapter.bidResponse = bid
                            adapter.applyBidResult()
                            adapter.onRequestSuccess()
                            return
                        }
                        // A valid price without a token is also rejected with a loss notice, and
                        // the failure message includes the price.
                        bid.sendLossNotice(adapter.context, BidLossCode.bidPriceNotHighest())
                        message = "AdMarkup is empty with price: $price"
                    }
                    adapter.onRequestFailed(message, 0, -1)
                }
            }
            10 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                val format = arg1 as Format?
                val evaluation = arg2 as DecoderReuseEvaluation?
                val listener = dispatcher.listener
                // The generic format-change callback fires before the audio-specific one, which
                // receives the possibly null format and reuse evaluation.
                listener.onInputFormatChanged()
                listener.onAudioInputFormatChanged(format, evaluation)
            }
            11 -> {
                c6_2.a(target as c6_2, arg1 as eb_2, arg2 as Context)
            }
            12 -> {
                e6_2.c(target as e6_2, arg1 as String, arg2 as String)
            }
            13 -> {
                // This branch reads only target and arg2. arg2 is the activity that is being
                // shown.
                val presenter = target as ScreenPresenter
                val activity = arg2 as Activity?
                try {
                    // If closing the session's current screen throws, the whole session is
                    // cleared, so the check below compares against null.
                    presenter.session?.screen?.close()
                } catch (e: Exception) {
                    presenter.session = null
                }
                // Close the new screen unless it is the one already held by the session
                if (activity is ClosableScreen) {
                    if (activity != presenter.session?.screen) {
                        activity.close()
                    }
                }
            }
            14 -> {
                LoadOperationState.b(
                    target as LoadOperationState,
                    arg1 as UnityAds.UnityAdsLoadError?,
                    arg2 as String?
                )
            }
            15 -> {
                SdkProperties.a(
                    target as IUnityAdsInitializationListener?,
                    arg1 as UnityAds.UnityAdsInitializationError?,
                    arg2 as String?
                )
            }
            16 -> {
                dj0.b(target as dj0, arg1 as ku1, arg2 as fu1)
            }
            17 -> {
                p90.m(target as Set<Nothing>, arg1 as gb0, arg2 as mq1)
            }
            18 -> {
                tf1.b(target as tf1, arg1 as RectF, arg2 as ImageView)
            }
            19 -> {
                zn0.c(target as Context, arg1 as sg0, arg2 as zn0.a_2)
            }
            20 -> {
                io.bidmachine.ads.networks.gam.i_2.a(
                    target as io.bidmachine.ads.networks.gam.i_2,
                    arg1 as Context?,
                    arg2 as io.bidmachine.ads.networks.gam.u_2?
                )
            }
            else -> {
                // Every kind outside 0 to 20 reaches this branch, including negative values. arg1
                // is the callback and arg2 is a possibly null response.
                val forwarder = target as ExecutorCallAdapterFactory.ExecutorCallbackCall.ResponseForwarder
                val callback = arg1 as Callback<Any?>
                val response = arg2 as Response<Any?>?
                val call = forwarder.`this$0`
                // A call canceled meanwhile reports a failure instead of the response
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
        }
    }
}
