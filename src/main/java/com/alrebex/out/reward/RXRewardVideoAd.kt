package com.alrebex.out.reward

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXGameListener

interface RXRewardVideoAd {
    fun isReady(): Boolean
    fun show()
    fun setRewardVideoEventListener(listener: RXRewardVideoEventListener)
    fun setRXGameListener(listener: RXGameListener)
}

interface RXRewardVideoEventListener {
    fun onAdShow(adInfo: RXAdInfo)
    fun onAdShowFail(adInfo: RXAdInfo, error: RXError)
    fun onAdClick(adInfo: RXAdInfo)
    fun onAdClose(adInfo: RXAdInfo)
    fun onRewarded(adInfo: RXAdInfo)
}
