package com.alrebex.out.banner

import android.view.View
import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXGameListener

interface RXBannerAd {
    fun render()
    fun setRXBannerListener(listener: RXBannerEventListener)
    fun setRXGameListener(listener: RXGameListener)
}

interface RXBannerEventListener {
    fun onRenderFail(adInfo: RXAdInfo, error: RXError)
    fun onRenderSuccess(view: View)
    fun onAdShow(adInfo: RXAdInfo)
    fun onAdClose(adInfo: RXAdInfo)
    fun onAdClick(adInfo: RXAdInfo)
}
