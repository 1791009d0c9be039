package com.alrebex.out.nativead

import android.view.View
import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXGameListener

interface RXNativeAd {
    fun render()
    fun setRXNativeListener(listener: RXNativeEventListener)
    fun setRXGameListener(listener: RXGameListener)
}

interface RXNativeEventListener {
    fun onRenderFail(adInfo: RXAdInfo, error: RXError)
    fun onRenderSuccess(adView: View)
    fun onAdClick(adInfo: RXAdInfo)
    fun onAdShow(adInfo: RXAdInfo)
    fun onAdClose(adInfo: RXAdInfo)
}
