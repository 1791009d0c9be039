package com.alrebex.out.interstitial

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXGameListener

interface RXInterstitialAd {
    fun isReady(): Boolean
    fun show()
    fun setInterstitialEventListener(listener: RXInterstitialEventListener)
    fun setRXGameListener(listener: RXGameListener)
}

interface RXInterstitialEventListener {
    fun onAdShow(adInfo: RXAdInfo)
    fun onAdShowFail(adInfo: RXAdInfo, error: RXError)
    fun onAdClick(adInfo: RXAdInfo)
    fun onAdClose(adInfo: RXAdInfo)
}
