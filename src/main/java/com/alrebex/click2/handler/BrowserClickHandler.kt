/*
 * Opens the click target in a browser. The click stage does nothing and reports success at once,
 * so any chained jump goes straight to the target. The target stage hands the target URL to
 * AppStoreUtils.openBrowserUrl.
 */
package com.alrebex.click2.handler

import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener
import com.alrebex.tools.AppStoreUtils

class BrowserClickHandler(
    private val unitId: String,
    private val clickJumpListener: OnClickJumpListener?,
    private val jsInterfaceListener: OnJSInterfaceListener?
): ClickHandler(unitId, clickJumpListener, jsInterfaceListener) {

    override fun performClickJump(clickable : ClickableInfo,  clickRes: ClickableInfo.ClickResult, withPostClick: Boolean,
        doComplete: (success: Boolean) -> Unit) {
        //直接跳到目标页
        doComplete(true)
    }

    override fun performTargetJump(
        clickable: ClickableInfo,
        clickRes: ClickableInfo.ClickResult,
        doComplete: (success: Boolean) -> Unit
    ) {
        AppStoreUtils.openBrowserUrl(
            clickable.applicationContext,
            clickRes.targetUrl,
            object : AppStoreUtils.BrowserOpneListener {
                override fun onStart() {

                }

                override fun onFailed(error: String) {
                }

                override fun onSucceed() {

                }
            })
        // Success is reported as soon as openBrowserUrl returns; the listener passed to it has
        // empty callbacks, so its outcome is not forwarded.
        doComplete(true)
    }
}
