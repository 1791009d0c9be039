/*
 * A bound Android service that owns one UsageScanner and one UsageReportLoader: scan results are
 * fed to the loader, and each successful step report is merged back into the scanner and announced
 * to the registered TaskReportListeners. Clients reach the scanner and the listener list through
 * the ObserverBinder returned from onBind. The scanner's thread starts when the service object is
 * constructed, while periodic scans begin only in onCreate.
 */
package com.alrebex.ow.core.usage.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.pack.listener.TaskReportListener
import com.alrebex.ow.core.usage.loader.UsageReportLoader
import com.alrebex.ow.core.usage.scanner.UsageScanner

class UsageObserverService : Service() {

    private val usageLoader = UsageReportLoader()
    private val usageScanner =  UsageScanner { usageReportList ->
        reportUsages(usageReportList)
    }

    private val taskListeners = ArrayList<TaskReportListener>()

    inner class ObserverBinder : Binder() {

        fun addNewObservedUsage(usageBean: UsageBean) {
            usageScanner.addObservedUsage(usageBean) {
                // A newly observed bean is announced with result 1 and appendObserve true.
                dispatchStepChanged(it, 1, true)
            }
        }

        fun bindTaskReportListener(listener: TaskReportListener) {
            // Listeners are cleared when all clients unbind, and a listener is added only once.
            if (!taskListeners.contains(listener)) {
                taskListeners.add(listener)
            }
        }

        fun checkIfUsageCacheValid(list: List<UsageBean>) {
            usageScanner.mergeUsageBeans(list)
        }

        fun getPackageUsageBean(packageName: String): UsageBean? {
            val usageBean = usageScanner.getUsageBean(packageName)
            return usageBean
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        // Each bind gets a new binder, but every one acts on this service's single scanner and
        // listener list.
        return ObserverBinder()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Returning the superclass result, false, means onRebind is not called on later binds.
        taskListeners.clear()
        return super.onUnbind(intent)
    }

    override fun onCreate() {
        super.onCreate()
        usageScanner.start()
    }

    override fun onDestroy() {
        usageScanner.stop()
        super.onDestroy()
    }

    private fun dispatchStepChanged(usageBean: UsageBean, result: Int, appendObserve: Boolean = false) {
        taskListeners.forEach { listener ->
            listener.onStepChanged(usageBean, result, appendObserve)
        }
    }

    private fun reportUsages(usageReportList: List<UsageBean>) {
        usageLoader.reportChangedUsages(usageReportList, object : UsageReportLoader.ReportCallback {
            override fun onReportSuccess(usageBean: UsageBean, result: Int) {
                usageScanner.mergeUsageBean(usageBean)
                // The offerStatus from the report arrives here as result and is passed on to the
                // listeners unchanged.
                dispatchStepChanged(usageBean, result, false)
            }
        })
    }

}
