package com.alrebex.out.flowicon

import android.app.Activity
import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXGameListener

interface RXFlowIconAd {
    fun setFlowConfig(config: FlowConfig)
    fun show(activity: Activity)
    fun hide()
    fun dismiss()
}

interface RXFlowIconEventListener {
    fun onCreated(adInfo: RXAdInfo)
    fun onCreateError(adInfo: RXAdInfo, error: RXError)
    fun onShow(adInfo: RXAdInfo)
    fun onShowFailure(adInfo: RXAdInfo, error: RXError)
    fun onHide(adInfo: RXAdInfo)
    fun onDismiss(adInfo: RXAdInfo)
    fun onClick(adInfo: RXAdInfo)
    fun onRewarded(adInfo: RXAdInfo)
}

/** How a flow icon floats: draggable, below the status bar, its size and place (pixels or percent). */
class FlowConfig {
    var dragEnable = false
    var immersionStatusBar = false
    var eventListener: RXFlowIconEventListener? = null
    var gameListener: RXGameListener? = null
    var width = 0
    var height = 0
    var x = -1
    var y = -1
    var percentX = -1
    var percentY = -1

    class Builder {
        private val config = FlowConfig()
        fun setDragEnable(enable: Boolean) = apply { config.dragEnable = enable }
        fun setImmersionStatusBar(immersion: Boolean) = apply { config.immersionStatusBar = immersion }
        fun setFlowEventListener(listener: RXFlowIconEventListener) = apply { config.eventListener = listener }
        fun setRXGameListener(listener: RXGameListener) = apply { config.gameListener = listener }
        fun setSize(width: Int, height: Int) = apply { config.width = width; config.height = height }
        fun setLocation(x: Int, y: Int) = apply { config.x = x; config.y = y }
        fun setPercentLocation(x: Int, y: Int) = apply { config.percentX = x; config.percentY = y }
        fun build() = config
    }
}
