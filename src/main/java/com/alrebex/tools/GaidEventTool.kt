package com.alrebex.tools

import android.content.Context
import com.alrebex.rcommonlib.tools.ThreadPoolManage
import com.alrebex.rcommonlib.utils.DeviceUtil
import com.alrebex.track.RXEvent

/** Reports the device's advertising id once the SDK is up. */
class GaidEventTool {
    fun push(context: Context) {
        ThreadPoolManage.runOnSubThread {
            RXEvent.getInstance().sendEvent("rx_gaid", mapOf("gaid" to DeviceUtil.getGaid(context)))
        }
    }
}
