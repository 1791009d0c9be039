/*
 * Passes both calls straight to a browser handler obtained from the factory with type 4.
 */
package com.alrebex.click2.handler

import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener

/**
 * 委托给浏览器跳转的handler
**/
class DelegatingClickHandler(
    unitId: String,
    clickJumpListener: OnClickJumpListener?,
    jsInterfaceListener: OnJSInterfaceListener?
): ClickJumpHandler {

    /**
     * Built once per instance, so repeated calls share that handler's cached ClickResult; the
     * factory is created with this handler's own arguments.
     */
    private val handler =
        ClickHandlerFactory(unitId, clickJumpListener, jsInterfaceListener).createHandler(
        4)

    override fun doClick(clickInfo: ClickableInfo, withPostClick: Boolean) {
        handler.doClick(clickInfo, withPostClick)
    }

    override fun jumpToTarget(clickInfo: ClickableInfo) {
        handler.jumpToTarget(clickInfo)
    }

}
