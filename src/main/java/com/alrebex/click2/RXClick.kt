package com.alrebex.click2

import android.content.Context
import com.alrebex.RContext
import com.alrebex.bean.SuperAd
import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener
import com.alrebex.click2.scheduler.ClickScheduler

/** Clicks an ad of a unit: its handler follows the tracking link and opens the target. */
class RXClick(private val unitId: String) {

    fun performClick(ad: SuperAd, listener: OnClickJumpListener?, jsListener: OnJSInterfaceListener?) {
        val info = object : ClickableInfo {
            override fun getAdInfo(): SuperAd = ad
            override fun getApplicationContext(): Context = RContext.getInstance().context
            override fun getOtherContent(): String = ""
            override fun getUa(): String = System.getProperty("http.agent") ?: ""
        }
        ClickScheduler(unitId).start(info, listener, jsListener)
    }
}
