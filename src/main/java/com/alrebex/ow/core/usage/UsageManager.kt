/*
 * Singleton that binds UsageObserverService once the SDK is initialized and a user id is set.
 * Until then it retries every 3 s on the UI thread, up to five times. After UsageServiceConnection
 * stores the binder and registers the bus and report listeners, the remaining calls forward to
 * that binder. Before that, or after the binder is collected, they do nothing, and getPackageUsage
 * returns null.
 */
package com.alrebex.ow.core.usage

import android.content.Context
import android.content.Intent
import com.alrebex.RContext
import com.alrebex.RXSDK
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.pack.listener.TaskReportListener
import com.alrebex.ow.core.usage.service.UsageObserverService
import com.alrebex.ow.core.usage.service.UsageObserverService.ObserverBinder
import com.alrebex.ow.mvp.model.entity.TaskItem
import com.alrebex.rcommonlib.tools.ThreadPoolManage
import com.alrebex.rcommonlib.utils.RXLogUtil
import java.lang.ref.WeakReference

/**
 * 任务管理器。负责管理已安装的app、正在运行中的任务以及已监听到正在使用中app所对应的任务
 */
object UsageManager {

    /**
     * Set once binding starts and never cleared here, so every later call returns at once.
     */
    @Volatile
    private var started = false

    /**
     * Weak reference, so the binder can be collected; callers then act as if no service were
     * bound.
     */
    private var serviceRef: WeakReference<ObserverBinder>? = null

    /**
     * Increased after each retryScan. Retries are scheduled only while it is below 5, so there is
     * one first attempt plus at most five retries, 3 s apart.
     */
    private var retryCount = 0

    fun startScan() {
        retryScan()
    }

    private fun retryScan() {
        bindUsageService()
        retryCount++
    }

    fun bindUsageService() {
        if (started) {
            return
        }
        if (!RXSDK.isInitialized() || TCESZZCaller.getInstance().getUserId().isEmpty()) {
            if (retryCount < 5) {
                // 最多重试5次
                RXLogUtil.d("rsdk has not been inited or user id has not been set, try start scan 3s later.")
                ThreadPoolManage.runOnUiThread({
                    retryScan()
                }, 3000)
            }
            return
        }
        // Set before bindService is called, so the outcome of the bind does not reset it.
        started = true

        val intent = Intent(
            RContext.getInstance().context,
            UsageObserverService::class.java
        )
        // A new UsageServiceConnection receives the binder when the service connects.
        RContext.getInstance().context.bindService(intent, UsageServiceConnection(), Context.BIND_AUTO_CREATE)
    }

    private fun addBusListener() {
        bindTaskListener(BusStepListener())
    }

    private fun addReportListener() {
        bindTaskListener(ReportStepListener())
    }

    fun bindTaskListener(listener: TaskReportListener) {
        serviceRef?.get()?.bindTaskReportListener(listener)
    }

    fun addObservedUsage(
        type: Int, packageName: String, icon: String, taskList: List<TaskItem>,
        finishedStep: Int, usageTime: Long,
        pageFromWhere: Int) {
        // The 0L and 0 arguments are fixed here; the task list is stored as JSON, and
        // pageFromWhere is stored as taskId.
        serviceRef?.get()?.addNewObservedUsage(UsageBean(
            packageName,
            icon,
            0L,
            type,
            0,
            taskListString = UsageBean.taskListToJson(taskList),
            finishedStep = finishedStep,
            usageTime = usageTime,
            taskId = pageFromWhere
        ))
    }

    fun getPackageUsage(packageName: String) = serviceRef?.get()?.getPackageUsageBean(packageName)

    fun checkUsageCache(list: List<UsageBean>) {
        serviceRef?.get()?.checkIfUsageCacheValid(list)
    }

    fun setServiceRef(serviceRef: WeakReference<ObserverBinder>?) {
        this.serviceRef = serviceRef
    }

    /**
     * Taking UsageManager as an argument lets the connection reach the private listener adders.
     */
    fun registerBusListener(it: UsageManager) {
        it.addBusListener()
    }

    fun registerReportListener(it: UsageManager) {
        it.addReportListener()
    }
}
