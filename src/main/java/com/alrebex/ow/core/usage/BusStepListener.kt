/*
 * Forwards each step change by posting the UsageBean on the FragmentBus channel "ma_rlt"; the step
 * and the completion flag are not used.
 */
package com.alrebex.ow.core.usage

import com.alrebex.ow.bus.FragmentBus
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.pack.listener.TaskReportListener

class BusStepListener : TaskReportListener {

    override fun onStepChanged(bean: UsageBean, step: Int, hasCompleted: Boolean) {
        FragmentBus.getChannel("ma_rlt").post(bean)
    }
}
