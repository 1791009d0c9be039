/*
 * Shows a task-finished notification when the usage bean has a task for its finished step, passing
 * the step, that task's reward, the settings' vc name and the bean's icon.
 */
package com.alrebex.ow.core.usage

import android.content.Context
import com.alrebex.RContext
import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.manager.NotificationHelper
import com.alrebex.ow.core.pack.listener.TaskReportListener

class ReportStepListener : TaskReportListener {

    override fun onStepChanged(bean: UsageBean, step: Int, hasCompleted: Boolean) {
        // The lookup uses bean.finishedStep, not the step argument, and hasCompleted is ignored;
        // when no task matches, no notification is shown.
        val task = bean.getTaskBeanByStep(bean.finishedStep)
        if (task != null) {
            // If no settings are returned, the vc name is passed on as null.
            val vcInfo: OWSetting? = TCESZZCaller.getInstance().getOWSetting()
            val context: Context = RContext.getInstance().context
            NotificationHelper.showTaskFinishedNotification(
                context,
                step,
                task.reward.toString(),
                vcInfo?.vcName,
                bean.iconUrl,
                bean.finishedStep)
        }
    }

}
