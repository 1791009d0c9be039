/*
 * Starts an ad click by choosing a handler from the ad's click jump type and running it, with or
 * without the final jump. If that handler throws JumpException, the factory's default handler
 * repeats only the jump. If it throws ClickException, the default handler repeats the whole click.
 * Any other exception propagates to the caller.
 */
package com.alrebex.click2.scheduler

import com.alrebex.click2.ClickException
import com.alrebex.click2.JumpException
import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.handler.ClickHandlerFactory
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener
import com.alrebex.rcommonlib.utils.RXLogUtil

/**
 * 处理所有点击通道的调度者
 */
class ClickScheduler(private val unitId: String) {

    fun start(clickInfo: ClickableInfo,
              callback: OnClickJumpListener?,
              jsListener: OnJSInterfaceListener?) {
        dispatch(
            clickableInfo = clickInfo,
            callback = callback,
            jsListener = jsListener
        )
    }

    fun startWithoutJump(clickInfo: ClickableInfo,
                         callback: OnClickJumpListener?,
                         jsListener: OnJSInterfaceListener?) {
        dispatch(
            jump = false,
            clickableInfo = clickInfo,
            callback = callback,
            jsListener = jsListener
        )
    }

    private fun dispatch(jump: Boolean = true,
                         clickableInfo: ClickableInfo,
                         callback: OnClickJumpListener?,
                         jsListener: OnJSInterfaceListener?) {
        // onStart fires before a handler is chosen, so it is reported even when the fallback
        // handler ends up doing the work.
        callback?.onStart(clickableInfo)
        val factory = ClickHandlerFactory(
            unitId, callback, jsListener
        )
        // Throws NullPointerException if the click info has no ad info, after onStart has already
        // been called.
        val clickHandler = factory.createHandler(clickableInfo.getAdInfo()!!.getClickJumpType())
        try {
            clickHandler.doClick(clickableInfo, jump)
        } catch (e: JumpException) {
            RXLogUtil.e("RXClick scheduler handler error $e, use default handler to process jump.")
            // The default handler comes from the same factory, so it reports to the same callback
            // and JS listener.
            factory.createDefaultHandler().jumpToTarget(clickableInfo)
        } catch (e: ClickException) {
            RXLogUtil.e("RXClick scheduler handler error $e, use default handler to process click.")
            factory.createDefaultHandler().doClick(clickableInfo)
        }
    }
}
