/*
 * Runs the interactive-ad branch of a click. The click step reports success at once. The target
 * step opens InteractiveAdCache for this unit and target URL and forwards its events to the JS
 * listener. When the user picks an ad inside it, the choice is wrapped as a new ClickableInfo and
 * passed to a fresh handler chosen by the picked jump type, so the nested click runs through the
 * ordinary handler chain. The completion callback fires either right after show or, for offer type
 * 1, when the H5 page load succeeds or fails.
 */
package com.alrebex.click2.handler

import android.content.Context
import com.alrebex.bean.SuperAd
import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener
import com.alrebex.core.interactivead.InteractiveAdCache
import com.alrebex.core.interactivead.listener.InteractiveAdListener
import com.alrebex.rcommonlib.utils.RXLogUtil

/**
 * Keeps unitId as a property so WrappedSuperAd can read it through the handler reference it holds.
 */
internal class InteractiveAdClickHandler(
    private val unitId: String,
    private val clickListener: OnClickJumpListener?,
    private val jsListener: OnJSInterfaceListener?
) : ClickHandler(unitId, clickListener, jsListener) {


    override fun performClickJump(
        clickInfo: ClickableInfo,
        clickResult: ClickableInfo.ClickResult,
        chainCall: Boolean,
        doComplete: (Boolean) -> Unit
    ) {
        // Reports success without doing any work; the interactive view is opened only in
        // performTargetJump.
        doComplete(true)
    }

    override fun performTargetJump(
        clickInfo: ClickableInfo,
        clickResult: ClickableInfo.ClickResult,
        doComplete: (Boolean) -> Unit
    ) {
        // Opens the view with clickResult.targetUrl; the listener object below receives its
        // events, and for offer type 1 completion is reported from inside it rather than at the
        // end of this method.
        InteractiveAdCache.show(clickInfo.getApplicationContext(), unitId,
            clickResult.targetUrl,object : InteractiveAdListener {
            override fun onAdSelected(
                pName: String,
                pPackage: String,
                pUrl: String,
                pType: Int,
                pDpUrl: String,
                pOfferId: String,
                pIconUrl: String
            ) {
                RXLogUtil.d(
                    "onAdSelected: " + pName + ", " + pPackage + ", " + pUrl
                            + ", " + pType + ", " + pDpUrl + ", " + pOfferId + ", " + pIconUrl
                )
                // Starts the nested click for the chosen ad before the JS listener is told of the
                // choice.
                jumpToAdTarget(
                    clickInfo = clickInfo,
                    pName ?: "",
                    pPackage ?: "",
                    pUrl ?: "",
                    pType,
                    pDpUrl,
                    pOfferId,
                    pIconUrl
                )
                jsListener?.onAdSelected(
                    pName,
                    pPackage,
                    pUrl,
                    pType,
                    pDpUrl,
                    pOfferId,
                    pIconUrl
                )
            }

            // This and the following callbacks pass each event unchanged to jsListener; when
            // jsListener is null the events are dropped.
            override fun onClickInteractive() {
                jsListener?.onClickInteractive()
            }

            override fun onAdSelectShowSuccess(code: Int) {
                jsListener?.onAdSelectShowSuccess(code)
            }

            override fun onInteractiveShowSuccess() {
                jsListener?.onInteractiveShowSuccess()
            }

            override fun onJump2OutSideBrowser(
                pName: String,
                pPkgId: String,
                pJumpUrl: String,
                pJumpType: Int
            ) {
                jsListener?.onJump2OutSideBrowser(pName, pPkgId, pJumpUrl, pJumpType)
            }

            override fun onAdClosed() {
                jsListener?.onAdClosed()
            }

            override fun onProgress(progress: Int) {
                jsListener?.onProgress(progress)
            }

            override fun onPlayMaxTimes(gameId: String, num: Int) {
                jsListener?.onPlayMaxTimes(gameId, num)
            }

            override fun onRewarded() {
                jsListener?.onRewarded()
            }

            override fun onInteractiveShowFailed(reson: String) {
                jsListener?.onInteractiveShowFailed(reson)
            }

            override fun onH5PageLoadStart() {
                jsListener?.onH5PageLoadStart()
            }

            override fun onH5PageLoadSuccess() {
                // For offer type 1, completion is reported when the H5 page finishes loading, with
                // true on success and false on failure.
                if (clickInfo.getAdInfo()?.getOfferType() == 1) doComplete(true)
                jsListener?.onH5PageLoadSuccess()
            }

            override fun onH5PageLoadFailed(errorMsg: String?) {
                if (clickInfo.getAdInfo()?.getOfferType() == 1) doComplete(false)
                jsListener?.onH5PageLoadFailed(errorMsg)
            }

            // The three WebView callbacks are left empty, so these events reach neither doComplete
            // nor jsListener.
            override fun onWebViewStart() {
            }

            override fun onWebViewLoadedFailure(description: String, code: Int, failingUrl: String) {
            }

            override fun onWebViewLoadedSuccess(url: String) {
            }

        })

        // Throws NullPointerException if the click info has no ad info, and by then show has
        // already been called.
        val adInfo = clickInfo.getAdInfo()!!
        // Any offer type other than 1 completes here without waiting for the page, e.g. offer type
        // 2 calls doComplete(true) at once, while type 1 waits for onH5PageLoadSuccess or
        // onH5PageLoadFailed.
        if (adInfo.getOfferType() != 1) {
            doComplete(true)
        }
    }

    private fun jumpToAdTarget(
        clickInfo: ClickableInfo,
        pName: String,
        pPackage: String,
        pUrl: String,
        pType: Int,
        pDpUrl: String,
        pOfferId: String,
        pIconUrl: String
    ) {
        // The new factory has null listeners, so the nested handler's click and JS events do not
        // reach this handler's listeners; pType chooses the handler type, and true is passed as
        // doClick's second argument.
        ClickHandlerFactory(unitId, null, null).createHandler(pType)
            .doClick(WrappedClickableInfo(
                clickInfo, pPackage, this, pType, pUrl, pOfferId
            ), true)
    }

    /**
     * 重新封装接口广告数据对象。
     */
    class WrappedClickableInfo(
        private val clickableInfo: ClickableInfo,
        private val pkg: String,
        private val interactiveAdClickHandler: InteractiveAdClickHandler,
        private val pType: Int,
        private val pUrl: String,
        private val pOfferId: String
    ) : ClickableInfo {
        /**
         * Builds a new WrappedSuperAd on every call: the ad fields come from the selected ad,
         * while the offer type still follows the original click info.
         */
        override fun getAdInfo(): SuperAd {
            return WrappedSuperAd(
                pkg, interactiveAdClickHandler, pType, pUrl, pOfferId, clickableInfo
            )
        }

        /**
         * Context, extra content and user agent are delegated to the original click info.
         */
        override fun getApplicationContext(): Context {
            return clickableInfo.getApplicationContext()
        }

        override fun getOtherContent(): String {
            return clickableInfo.getOtherContent()
        }

        override fun getUa(): String {
            return clickableInfo.getUa()
        }

        class WrappedSuperAd(
            private val pkg: String,
            private val interactiveAdClickHandler: InteractiveAdClickHandler,
            private val pType: Int, private val pUrl: String,
            private val pOfferId: String,
            private val clickableInfo: ClickableInfo
        ) : SuperAd() {
            override fun getUniqueId(): String {
                // Produces a new id from the unit id and the current millisecond on each call,
                // e.g. unit "abc" at 1000 ms gives "abc_1000", so calls in different milliseconds
                // get different ids.
                return interactiveAdClickHandler.unitId + "_" + System.currentTimeMillis()
            }

            override fun getPackageName(): String {
                return pkg
            }

            override fun getClickJumpType(): Int {
                return pType
            }

            override fun getClickJumpUrl(): String {
                return pUrl
            }

            override fun getOfferId(): String {
                return pOfferId
            }

            override fun getOfferType(): Int {
                // Reads the offer type from the original ad and throws if the original has none;
                // any offer-type check in the nested handler therefore follows the original ad.
                return clickableInfo.getAdInfo()!!.getOfferType()
            }

            /**
             * Always false for the wrapped ad, whatever the original ad reports.
             */
            override fun isWebviewSpider(): Boolean {
                return false
            }
        }
    }
}
