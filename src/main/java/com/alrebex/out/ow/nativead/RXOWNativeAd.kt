package com.alrebex.out.ow.nativead

import android.view.View
import com.alrebex.RXError
import com.alrebex.out.RXAdInfo

interface RXOWNativeAd {
    fun render()
    fun setRXOWNativeListener(listener: RXOWNativeEventListener)
}

interface RXOWNativeEventListener {
    fun onAdShow(adInfo: RXAdInfo)
    fun onRenderFail(adInfo: RXAdInfo, error: RXError)
    fun onRenderSuccess(adView: View)
    fun onAdClick(adInfo: RXAdInfo)
    fun onAdClose(adInfo: RXAdInfo)
}
