/*
 * Every click handler implements this; doClick callers that omit withPostClick get true.
 */
package com.alrebex.click2.handler

import com.alrebex.click2.bean.ClickableInfo

interface ClickJumpHandler {

    /**
     * click and jump
     */
    fun doClick(clickInfo: ClickableInfo, withPostClick: Boolean = true)

    /**
     * jump to target
     */
    fun jumpToTarget(clickInfo: ClickableInfo)
}
