/*
 * Scans saved un-actioned tasks at most once per minute and either reports each one at once or
 * defers it until its package is installed. An interceptor chain collects package names to hold
 * back; each held-back task gets a TaskPackageListener watched by PackageMonitor for ten minutes
 * and recorded in pendingListeners. A successful report through TaskReportManager clears the
 * task's clickTime, saves it, drops its pending listener and posts it on FragmentBus.
 */
package com.alrebex.ow.core.manager

import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.bus.FragmentBus
import com.alrebex.ow.core.bean.ReportStepBean
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.cache.repository.TaskRepository
import com.alrebex.ow.core.manager.interceptor.FilterChain
import com.alrebex.ow.core.manager.interceptor.UninstalledInterceptor
import com.alrebex.ow.core.manager.interceptor.UsageStatsInterceptor
import com.alrebex.ow.core.pack.PackageMonitor
import com.alrebex.ow.core.usage.UsageManager
import com.alrebex.ow.rest.Interceptor

object OfferManager {
    private const val lockTimeoutMillis = 10 * 60 * 1000 // 10分钟
    private const val minIntervalMillis = 1 * 60 * 1000L // 设置最小检查间隔为1分钟
    private var lastCheckTime = 0L // 上次检查时间

    /**
     * Keyed by package name, so a later task for the same package replaces the earlier entry;
     * access is guarded by synchronizing on the map itself.
     */
    private val pendingListeners = mutableMapOf<String, TaskPackageListener>()

    fun checkUnActionTasks() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastCheckTime < minIntervalMillis) {
            return // 如果距离上次检查的时间不足最小间隔，则返回
        }
        lastCheckTime = currentTime // 更新上次检查时间
        // lastCheckTime is set before the tasks are read, so even an empty scan starts a new
        // interval: a call 30 s after a scan returns early, one 60 s after proceeds.
        val unActionTasks = TaskRepository.getEffectiveUnActionTasks()
        if (unActionTasks.isEmpty()) {
            return
        }
        val filteredTasks = mutableListOf<String>()
        // The chain fills filteredTasks with package names; a task whose package ends up there is
        // deferred instead of reported.
        FilterChain(filteredTasks, buildInterceptors(unActionTasks)).proceed()
        // 注册广播
        unActionTasks.forEach { unActionTask ->
            if (!filteredTasks.contains(unActionTask.packageName)) {
                requestTaskReport(unActionTask)
            } else {
                val listener = TaskPackageListener(unActionTask)
                // The watch expires ten minutes from now; the listener is also stored so
                // completeTask or removeTask can remove it.
                PackageMonitor.watchPackage(
                    unActionTask.packageName,
                    System.currentTimeMillis() + lockTimeoutMillis,
                    listener
                )
                synchronized(pendingListeners) {
                    pendingListeners[unActionTask.packageName] = listener
                }
            }
        }
    }

    private fun buildInterceptors(unActionTasks: List<UnActionTask>): List<Interceptor> {
        return mutableListOf<Interceptor>().apply {
            add(UninstalledInterceptor(unActionTasks))
            add(UsageStatsInterceptor())
        }
    }

    private fun requestTaskReport(unActionTask: UnActionTask) {
        // Type 1 tasks report step 0 and pass the returned step data to completeTask; other types
        // report an event with the task id as the step and go to removeTask. On failure the task
        // is left unchanged.
        if (unActionTask.taskType == 1) {
            TaskReportManager.reportTaskStep(
                TCESZZCaller.getInstance().getUserId(),
                unActionTask.campaignId, 0
            ) { code, bean ->
                if (code == 1) {
                    /*运行触发业务*/
                    completeTask(unActionTask, unActionTask.packageName, bean!!)
                }
            }
        } else {
            TaskReportManager.reportTaskEvent(
                unActionTask.unitId,
                TCESZZCaller.getInstance().getUserId(),
                unActionTask.campaignId,
                unActionTask.taskId
            ) { code ->
                if (code == 1) {
                    removeTask(unActionTask, unActionTask.packageName)
                }
            }
        }
    }

    private fun completeTask(unActionTask: UnActionTask, packageName: String, bean: ReportStepBean) {
        // 删除该任务
        unActionTask.clickTime = 0
        TaskRepository.saveUnActionTask(unActionTask)
        synchronized(pendingListeners) {
            pendingListeners.remove(packageName)
        }
        UsageManager.addObservedUsage(
            unActionTask.campaignId.toInt(),
            unActionTask.packageName,
            unActionTask.iconUrl,
            unActionTask.taskJsonToList(),
            bean.myReward,
            bean.taskAvailableTime,
            unActionTask.taskId,
        )
        FragmentBus.getChannel("bc_ri")
            .post(unActionTask)
    }


    private fun removeTask(unActionTask: UnActionTask, packageName: String) {
        // 删除该任务
        unActionTask.clickTime = 0
        TaskRepository.saveUnActionTask(unActionTask)
        synchronized(pendingListeners) {
            pendingListeners.remove(packageName)
        }
        // 通知Fragment刷新
        FragmentBus.getChannel("ma_rle")
            .post(true)
        FragmentBus.getChannel("bc_ri")
            .post(unActionTask)
    }

    class TaskPackageListener(private val unActionTask: UnActionTask) :
        com.alrebex.ow.core.pack.listener.PackageAddedListener {

        override fun onPackageAdded(packageName: String) {
            // Reports only while an entry for this package is still pending, so broadcasts after
            // the task was completed or removed are ignored.
            if (pendingListeners.containsKey(packageName)) {
                // 处理包安装完成后续操作
                requestTaskReport(unActionTask)
            }
        }
    }

}
