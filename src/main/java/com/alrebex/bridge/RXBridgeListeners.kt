package com.alrebex.bridge

import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXGameListener
import com.alrebex.ow.api.RXWallRewardListener

/*
 * The callbacks a Unity game hands to RXSDKBridge and RXSDKOWBridge. Ad infos reach the game as
 * JSON strings (RXAdInfo.adInfoString), errors as their messages.
 */

interface RXBridgeInitListener {
    fun onSDKInitSuccess()
    fun onSDKInitFailure(msg: String)
}

interface RXBridgeBannerAdListener {
    fun success(adInfo: String)
    fun failure(adInfo: String, msg: String)
}

interface RXBridgeBannerEventListener {
    fun onRenderFail(adInfo: String, msg: String)
    fun onRenderSuccess()
    fun onAdShow(adInfo: String)
    fun onAdClose(adInfo: String)
    fun onAdClick(adInfo: String)
}

interface RXBridgeBannerListener : RXBridgeBannerAdListener, RXBridgeBannerEventListener

interface RXBridgeNativeListener {
    fun success(adInfo: String)
    fun failure(adInfo: String, msg: String)
    fun onRenderFail(adInfo: String, msg: String)
    fun onRenderSuccess()
    fun onAdShow(adInfo: String)
    fun onAdClick(adInfo: String)
    fun onAdClose(adInfo: String)
}

interface RXBridgeNativeIconListener {
    fun success(adInfo: String)
    fun failure(adInfo: String, msg: String)
    fun onAdShowSuccess(adInfo: String)
    fun onAdShowFailure(adInfo: String, msg: String)
    fun onClosed(adInfo: String)
    fun onRefresh(adInfo: String, msg: String)
    fun onRewarded(adInfo: String)
}

interface RXBridgeFlowIconListener {
    fun success(adInfo: String)
    fun failure(adInfo: String, msg: String)
    fun onCreated(adInfo: String)
    fun onCreateError(adInfo: String, msg: String)
    fun onShow(adInfo: String)
    fun onShowFailure(adInfo: String, msg: String)
    fun onHide(adInfo: String)
    fun onDismiss(adInfo: String)
    fun onClick(adInfo: String)
    fun onRewarded(adInfo: String)
}

interface RXBridgeInterstitialListener {
    fun success(adInfo: String)
    fun failure(adInfo: String, msg: String)
    fun onAdShow(adInfo: String)
    fun onAdShowFail(adInfo: String, msg: String)
    fun onAdClick(adInfo: String)
    fun onAdClose(adInfo: String)
}

interface RXBridgeRewardVideoListener {
    fun success(adInfo: String)
    fun failure(adInfo: String, msg: String)
    fun onAdShow(adInfo: String)
    fun onAdShowFail(adInfo: String, msg: String)
    fun onAdClick(adInfo: String)
    fun onAdClose(adInfo: String)
    fun onRewarded(adInfo: String)
}

interface RXBridgeSplashListener {
    fun success(adInfo: String)
    fun failure(adInfo: String, msg: String)
    fun timeout(adInfo: String)
    fun onShowSuccess(adInfo: String)
    fun onShowFailure(adInfo: String, msg: String)
    fun onClick(adInfo: String)
    fun onDismiss(adInfo: String)
}

interface RXBridgeOWFlowIconListener {
    fun success(adInfo: String)
    fun failure(adInfo: String, msg: String)
    fun onCreated(adInfo: String)
    fun onCreateError(adInfo: String, msg: String)
    fun onShow(adInfo: String)
    fun onShowFailure(adInfo: String, msg: String)
    fun onHide(adInfo: String)
    fun onDismiss(adInfo: String)
    fun onClick(adInfo: String)
}

interface RXBridgeOWNativeIconListener {
    fun success(adInfo: String)
    fun failure(adInfo: String, msg: String)
    fun onAdShowSuccess(adInfo: String)
}

interface RXBridgeOWNativeListener {
    fun success(adInfo: String)
    fun failure(adInfo: String, msg: String)
    fun onRenderFail(adInfo: String, msg: String)
    fun onRenderSuccess()
    fun onAdShow(adInfo: String)
    fun onAdClick(adInfo: String)
    fun onAdClose(adInfo: String)
}

interface RXBridgeOWRewardListener : RXWallRewardListener

/** Hands an ad's game events to the game's listener, when it set one. */
open class GameListenerProxy(private val listener: RXGameListener?) : RXGameListener {
    override fun onGameShow(adInfo: RXAdInfo) {
        listener?.onGameShow(adInfo)
    }

    override fun onGameStart(adInfo: RXAdInfo) {
        listener?.onGameStart(adInfo)
    }
}

/** A banner's game events. */
class BannerGameListenerProxy(listener: RXGameListener?) : GameListenerProxy(listener)

/** A native ad's game events. */
class NativeGameListenerProxy(listener: RXGameListener?) : GameListenerProxy(listener)
