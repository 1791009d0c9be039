package com.alrebex.out.nativeicon

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXGameListener

interface RXNativeIconAd {
    fun click()
    fun getIconResource(): String
    fun onImpression()
    fun setRXNativeIconListener(listener: RXNativeIconEventListener)
    fun setRXGameListener(listener: RXGameListener)
}

interface RXNativeIconEventListener {
    fun onAdShowSuccess(info: RXAdInfo)
    fun onAdShowFailure(info: RXAdInfo, error: RXError)
    fun onClosed(info: RXAdInfo)
    fun onRefresh(info: RXAdInfo, error: String)
    fun onRewarded(info: RXAdInfo)
}
