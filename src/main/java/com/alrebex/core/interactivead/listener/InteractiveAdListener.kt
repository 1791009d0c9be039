package com.alrebex.core.interactivead.listener

/**
 * 互动推荐
 * */
interface InteractiveAdListener {
    fun onWebViewStart()
    fun onWebViewLoadedSuccess(url: String)
    fun onWebViewLoadedFailure(url: String, errorCode: Int, description: String)
    fun onClickInteractive()
    fun onRewarded()
    fun onAdClosed()
    /**
     * Passes the fields of the offer that was picked, so the receiver needs no lookup of its own.
     */
    fun onAdSelected(
        offerId: String,
        templateId: String,
        unitId: String,
        adType: Int,
        title: String,
        desc: String,
        iconUrl: String
    )
    fun onAdSelectShowSuccess(height: Int)
    fun onInteractiveShowSuccess()
    fun onInteractiveShowFailed(msg: String)

    fun onProgress(progress: Int)

    /**
     * @param url String 即将跳转的H5 URL
     * @param sourceUrl String 原始链接
     * @param offerId String
     * @param type Int
     */
    fun onJump2OutSideBrowser(
        url: String,
        sourceUrl: String,
        offerId: String,
        type: Int
    )

    /**
     * 达到可播放/展示的最大次数时调用
     * @param offerId String
     * @param playTimes Int
     */
    fun onPlayMaxTimes(offerId: String, playTimes: Int)

    fun onH5PageLoadStart()

    fun onH5PageLoadSuccess()

    /**
     * errorMsg is nullable, so the receiver must handle a failure that has no message.
     */
    fun onH5PageLoadFailed(errorMsg: String?)
}
