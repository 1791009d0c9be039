package com.alrebex.out.splash

import android.app.Activity
import android.view.View
import com.alrebex.RXError
import com.alrebex.out.RXAdInfo

interface RXSplashAd {
    fun isReady(): Boolean
    fun setEventListener(listener: RXSplashEventListener)
    fun getSplashView(activity: Activity): View?
}

interface RXSplashEventListener {
    fun onClick(adInfo: RXAdInfo)
    fun onDismiss(adInfo: RXAdInfo)
    fun onShowFailure(adInfo: RXAdInfo, error: RXError)
    fun onShowSuccess(adInfo: RXAdInfo)
}
