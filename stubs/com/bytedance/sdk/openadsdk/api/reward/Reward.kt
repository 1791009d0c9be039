// Stand-in for the Pangle ads SDK (see ../PangleAds.kt).
package com.bytedance.sdk.openadsdk.api.reward

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.PangleNoFill

class PAGRewardedRequest

class PAGRewardItem(val rewardAmount: Int, val rewardName: String)

interface PAGRewardedAdLoadListener : PAGLoadListener<PAGRewardedAd>

interface PAGRewardedAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
    fun onUserEarnedReward(item: PAGRewardItem?)
    fun onUserEarnedRewardFail(code: Int, message: String?)
}

abstract class PAGRewardedAd : PangleAd, PAGClientBidding {
    abstract fun setAdInteractionListener(listener: PAGRewardedAdInteractionListener?)
    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun loadAd(slotId: String, request: PAGRewardedRequest, listener: PAGRewardedAdLoadListener) =
            PangleNoFill.answer(listener)
    }
}
