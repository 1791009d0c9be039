package com.alrebex.out.ow.flowicon

import android.app.Activity
import com.alrebex.RXError
import com.alrebex.out.RXAdInfo

interface RXOWFlowIconAd {
    fun setOWFlowConfig(config: OWFlowConfig)
    fun show(activity: Activity)
    fun hide()
    fun dismiss()
}

interface RXOWFlowIconEventListener {
    fun onCreated(adInfo: RXAdInfo)
    fun onCreateError(adInfo: RXAdInfo, error: RXError)
    fun onShow(adInfo: RXAdInfo)
    fun onShowFailure(adInfo: RXAdInfo, error: RXError)
    fun onHide(adInfo: RXAdInfo)
    fun onDismiss(adInfo: RXAdInfo)
    fun onClick(adInfo: RXAdInfo)
}

/** How an offer-wall flow icon floats: draggable, below the status bar, its size and place. */
class OWFlowConfig {
    var dragEnable = false
    var immersionStatusBar = false
    var eventListener: RXOWFlowIconEventListener? = null
    var width = 0
    var height = 0
    var x = -1
    var y = -1
    var percentX = -1
    var percentY = -1

    class Builder {
        private val config = OWFlowConfig()
        fun setDragEnable(enable: Boolean) = apply { config.dragEnable = enable }
        fun setImmersionStatusBar(immersion: Boolean) = apply { config.immersionStatusBar = immersion }
        fun setOWFlowEventListener(listener: RXOWFlowIconEventListener) = apply { config.eventListener = listener }
        fun setSize(width: Int, height: Int) = apply { config.width = width; config.height = height }
        fun setLocation(x: Int, y: Int) = apply { config.x = x; config.y = y }
        fun setPercentLocation(x: Int, y: Int) = apply { config.percentX = x; config.percentY = y }
        fun build() = config
    }
}
