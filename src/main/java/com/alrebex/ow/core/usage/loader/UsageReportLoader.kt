/*
 * Turns the beans that changed in a scan into task-step reports: each bean with a current task
 * item sends an app-open tracking event, and once its usage time reaches that task's threshold the
 * step is reported and an updated copy goes to the ReportCallback.
 */
package com.alrebex.ow.core.usage.loader

import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.manager.TaskReportManager
import com.alrebex.ow.track.sendOWAdEvent

class UsageReportLoader {

    fun reportChangedUsages(changedUsageList: List<UsageBean>, callBack: ReportCallback) {
        changedUsageList.forEach { usageItem ->
            usageItem.currentTaskItem?.let { taskItem ->
                val map = mutableMapOf(
                    "offer_id" to usageItem.offerId as Any
                )
                sendOWAdEvent("ow_app_open", null, null, map)
                // process is scaled by 60 * 1000 to match usageTime in milliseconds; with process
                // 5 the threshold is 300000, so 420000 ms of use triggers a report.
                if (usageItem.usageTime >= taskItem.process * 60 * 1000) {
                    TaskReportManager.reportTaskStep(TCESZZCaller.getInstance().getUserId(),
                        usageItem.offerId.toString(), taskItem.step) { result, reportBean ->
                        kotlin.run {
                            if (result == 1) {
                                // Only result 1 leads to a callback; in that example the copy
                                // keeps the 120000 ms left over and takes its step data from
                                // reportBean, while the scanned bean is left unchanged.
                                val updatedBean = usageItem.clone().apply {
                                    usageTime -= taskItem.process * 60 * 1000
                                    taskListString = reportBean!!.taskLists
                                    finishedStep = reportBean.taskSchedule
                                    myReward = reportBean.myReward
                                    taskAvailableTime = reportBean.taskAvailableTime
                                }
                                callBack.onReportSuccess(updatedBean, reportBean!!.offerStatus)
                            }
                        }
                    }
                }
            }
        }
    }

    interface ReportCallback {
        fun onReportSuccess(bean: UsageBean, offerStatus: Int)
    }
}
