/*
 * Chooses a ClickJumpHandler from an integer type and gives every handler the same unit id and
 * listeners.
 */
package com.alrebex.click2.handler

import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener

class ClickHandlerFactory(
    private val unitId: String,
    private val clickJumpListener: OnClickJumpListener?,
    private val jsInterfaceListener: OnJSInterfaceListener?
) {

    fun createHandler(type: Int): ClickJumpHandler {
        // 0 gives the delegating handler, 2 Google Play, 3 download and 8 interactive; 4 and every
        // unlisted value, e.g. 5 or -1, give a browser handler.
        return when(type) {
            0 -> {createDefaultHandler()}
            2 -> {
                GooglePlayClickHandler(unitId, clickJumpListener, jsInterfaceListener)
            }
            4 -> {
                BrowserClickHandler(unitId, clickJumpListener, jsInterfaceListener)
            }
            3 -> {
                DownloadClickHandler(unitId, clickJumpListener, jsInterfaceListener)
            }
            8 -> {
                InteractiveAdClickHandler(unitId, clickJumpListener, jsInterfaceListener)
            }
            else -> {
                BrowserClickHandler(unitId, clickJumpListener, jsInterfaceListener)
            }
        }
    }

    /**
     * Also used as the fallback when the download handler cannot load its classes.
     */
    fun createDefaultHandler() : ClickJumpHandler {
        return DelegatingClickHandler(unitId, clickJumpListener, jsInterfaceListener)
    }
}
