/*
 * Base for handlers that run a click in two stages, each written by a subclass and finished
 * through a completion callback that reports to the optional OnClickJumpListener. doClick runs
 * performClickJump and, when withPostClick is true and isPostClickEnabled allows it, goes on to
 * jumpToTarget, which runs performTargetJump. Both stages share one ClickResult held by the
 * handler.
 */
package com.alrebex.click2.handler

import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener

abstract class ClickHandler(
    private val unitId: String,
    private val clickJumpListener: OnClickJumpListener?,
    private val jsInterfaceListener: OnJSInterfaceListener?
): ClickJumpHandler {

    /**
     * Built lazily from adInfo.clickJumpUrl by whichever entry point runs first and then reused,
     * so adInfo must be non-null on that first call.
     */
    private var clickResult : ClickableInfo.ClickResult? = null

    open fun isPostClickEnabled() : Boolean {
        return true
    }

    override fun doClick(clickInfo: ClickableInfo, withPostClick: Boolean) {
        if (clickResult == null) {
            clickResult = ClickableInfo.ClickResult(clickInfo.adInfo!!.clickJumpUrl)
        }
        this.clickJumpListener?.onStart(clickInfo)
        performClickJump(clickInfo, clickResult!!, withPostClick) {
            if (it) {
                this.clickJumpListener?.onClickJumpSuccess(clickInfo, clickResult)
            } else {
                this.clickJumpListener?.onClickJumpFailure(clickInfo, clickResult)
            }
            // Checked after either outcome, so the target jump is attempted even when the click
            // stage failed.
            if (withPostClick && isPostClickEnabled()) {
                // 直接跳到目标页
                jumpToTarget(clickInfo)
            }
        }
    }

    override fun jumpToTarget(clickInfo: ClickableInfo) {
        if (clickResult == null) {
            clickResult = ClickableInfo.ClickResult(clickInfo.adInfo!!.clickJumpUrl)
        }
        performTargetJump(clickInfo, this.clickResult!!) {
            if (it) {
                this.clickJumpListener?.onJump2TargetSuccess(clickInfo, this.clickResult)
            } else {
                this.clickJumpListener?.onJump2TargetFailure(clickInfo, this.clickResult)
            }
        }
    }

    abstract fun performClickJump(clickable : ClickableInfo, clickRes: ClickableInfo.ClickResult, withPostClick: Boolean, doComplete: (success : Boolean) -> Unit)

    abstract fun performTargetJump(clickable : ClickableInfo, clickRes: ClickableInfo.ClickResult, doComplete: (success : Boolean) -> Unit)
}
