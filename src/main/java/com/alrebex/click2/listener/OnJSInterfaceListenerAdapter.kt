/*
 * Implements every OnJSInterfaceListener callback with an empty body, so a subclass overrides only
 * the events it needs and ignores the rest.
 */
package com.alrebex.click2.listener

open class OnJSInterfaceListenerAdapter : OnJSInterfaceListener {
    override fun onClickInteractive() {

    }

    override fun onJump2OutSideBrowser(pName: String?, pPkgId: String?, pJumpUrl: String?, pJumpType: Int) {

    }

    override fun onAdClosed() {

    }

    override fun onAdSelectShowSuccess(code: Int) {

    }

    override fun onInteractiveShowSuccess() {

    }

    override fun onInteractiveShowFailed(reson: String?) {

    }

    /**
     * Unlike the name and package parameters, pDpUrl, pOfferId and pIconUrl are non-null here, so
     * a Kotlin caller cannot pass null for them.
     */
    override fun onAdSelected(
        pName: String?,
        pPkgName: String?,
        pPkgUrl: String?,
        pType: Int,
        pDpUrl: String,
        pOfferId: String,
        pIconUrl: String
    ) {

    }

    override fun onProgress(progress: Int) {

    }

    override fun onPlayMaxTimes(gameId: String, num: Int) {

    }

    override fun onH5PageLoadStart() {

    }

    override fun onH5PageLoadSuccess() {

    }

    override fun onH5PageLoadFailed(errorMsg: String?) {

    }

    override fun onRewarded() {

    }
}
