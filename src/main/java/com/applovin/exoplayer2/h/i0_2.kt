/*
 * A Runnable that holds a target, three arguments and an integer kind, and makes one deferred call
 * when run. Each branch casts the stored objects for its call. Most branches forward to a static
 * helper. Kind 3 unpacks a window index and media period id and re-dispatches a load event. Kinds
 * above 3 that are not 4, or negative kinds, fall to the final branch.
 */
package com.applovin.exoplayer2.h

import android.content.Context
import android.util.Pair
import android.view.ViewGroup
import android.widget.ImageView
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.AdCallback
import com.yandex.mobile.ads.impl.do_
import com.yandex.mobile.ads.impl.fu
import com.yandex.mobile.ads.impl.va1
import com.yandex.mobile.ads.impl.vg_2
import player.MediaSourceList
import source.LoadEventInfo
import source.MediaLoadData
import source.MediaSource

@Suppress("UNCHECKED_CAST")
class i0_2(
    @JvmField val target: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                q_2.a_2.e(target as q_2.a_2, arg1 as q_2?, arg2 as j_2?, arg3 as m_2?)
            }
            1 -> {
                // The view group is stored in arg1 but passed last, so arg2 and arg3 each move
                // forward one position in the call.
                val group = arg1 as ViewGroup?
                com.applovin.impl.adview.s_2.h(
                    target as com.applovin.impl.adview.s_2,
                    arg2 as Context?,
                    arg3 as AppLovinFullscreenAdViewObserver?,
                    group
                )
            }
            2 -> {
                com.chartboost.sdk.impl.d_2.b(
                    target as Ad,
                    arg1 as AdCallback,
                    arg2 as String,
                    arg3 as com.chartboost.sdk.impl.d_2
                )
            }

            3 -> {
                // arg1 packs the window index and the media period id into one Pair. A null first
                // element fails the cast to Int.
                val listener = target as MediaSourceList.ForwardingEventListener
                val arg = arg1 as Pair<*, *>
                listener.`this$0`.eventListener.dispatchLoadEvent(
                    arg.first as Int,
                    arg.second as MediaSource.MediaPeriodId?,
                    arg2 as LoadEventInfo?,
                    arg3 as MediaLoadData?
                )
            }

            4 -> {
                fu.d(
                    target as kotlin.jvm.internal.Ref.ObjectRef<*>,
                    arg1 as fu,
                    arg2 as String,
                    arg3 as ImageView
                )
            }
            else -> {
                // Every kind other than 0 to 4 ends here, and all four values must be non-null.
                va1.b(target as va1, arg1 as Context, arg2 as vg_2, arg3 as do_)
            }
        }
    }
}
