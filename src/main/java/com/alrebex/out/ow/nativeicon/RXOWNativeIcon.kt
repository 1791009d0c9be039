package com.alrebex.out.ow.nativeicon

import com.alrebex.out.RXAdInfo

/** An offer-wall icon: its image, and a click that opens the wall. */
interface RXOWNativeIcon {
    fun click()
    fun getIconResource(): String?
    fun release()
    fun setRXOWNativeIconListener(pRXNativeIconEventListener: RXOWNativeIconEventListener)
}

interface RXOWNativeIconEventListener {
    fun onAdShowSuccess(adInfo: RXAdInfo)
}
