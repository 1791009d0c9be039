/*
 * Sends an ow_back_to_the_app event on each foreground switch. The event carries the task step
 * from TaskReportManager only when it differs from the last one sent. reportStep is the only state
 * and it persists across switches.
 */
package com.alrebex.ow.core.manager

import com.alrebex.RAppLifecycleListener
import com.alrebex.RContext
import com.alrebex.ow.core.bean.ReportStepBean
import com.alrebex.track.RXEvent

/**
 * 任务步骤上报管理器。
 *
 * 每次 App 回到前台时发送 ow_back_to_the_app 事件，附带本地记录的任务进度。
 *
 * - 进入应用：调用 [registerLifecycleListener] 注册生命周期监听，每次回到前台执行上报。
 * - 上报步骤：读取 [TaskReportManager] 缓存的任务步骤，比对上次记录，有变化时更新记录并在事件中带上该步骤。
 */
internal object ReportStepManager {

    /** 上次上报的任务步骤缓存，用于与新数据比对。 */
    private var reportStep: ReportStepBean? = null

    /**
     * 注册 App 生命周期监听，在每次进入应用（回到前台）时触发任务步骤上报。
     */
    fun registerLifecycleListener() {
        RContext.getInstance().registerAppLifecycle(ReportStepLifecycleListener())
    }

    /**
     * App 生命周期监听器。
     *
     * 在回到前台时读取当前任务步骤，与上次上报结果做比对，并发送回到应用事件。
     */
    class ReportStepLifecycleListener : RAppLifecycleListener {

        override fun onForeground() {
            try {
                val step = TaskReportManager.stepBean
                var isReport = false
                // Trace: the first foreground with a step saves a copy and sends has_task_finished
                // 0 with its offer_id and step. Later switches with the same offerId and
                // taskSchedule send 1, an empty offer_id and step 0. A switch with no step at all
                // sends the same 1, empty offer_id and 0.
                if (step != null) {
                    if (reportStep != null) {
                        if (reportStep!!.offerId != step.offerId ||
                            reportStep!!.taskSchedule != step.taskSchedule
                        ) {
                            reportStep = step.copy()
                            isReport = true
                        }
                    }
                    if (reportStep == null) {
                        reportStep = step.copy()
                        isReport = true
                    }
                }
                // The event is sent on every foreground switch; any exception, here or while
                // reading the step, is swallowed.
                RXEvent.getInstance().sendEvent(
                    "ow_back_to_the_app",
                    mapOf(
                        "has_task_finished" to if (isReport) {
                            0
                        } else {
                            1
                        },
                        "offer_id" to if (isReport) {
                            reportStep?.offerId ?: ""
                        } else {
                            ""
                        },
                        "step" to if (isReport) {
                            reportStep?.taskSchedule ?: 0
                        } else {
                            0
                        }
                    )
                )
            } catch (throwable: Exception) {

            }
        }

        override fun onBackground() {}
    }
}
