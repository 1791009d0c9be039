/*
 * Measures how long watched apps stay in the foreground by reading system usage events once a
 * minute on its own HandlerThread, keeping one UsageBean per package in a map seeded from the
 * cache. Each scan folds foreground and background events into the beans, tops up apps still in
 * the foreground to the scan time, saves the changed beans and passes them to the callback.
 * Callers outside the scan thread add or merge beans through addObservedUsage and mergeUsageBean,
 * which take the same lock as the scan, so those writes never overlap a scan's walk over the map.
 */
package com.alrebex.ow.core.usage.scanner

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.alrebex.RContext
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.bean.UsageStatus
import com.alrebex.ow.core.cache.repository.UsageCacheRepository
import com.alrebex.ow.core.manager.CountdownSettings

/**
 * 应用使用时长扫描器，负责周期性扫描、合并并持久化使用时长。
 *
 * @property callback          每次扫描结束后回调，返回有变化的 [UsageBean] 列表。
 */
class UsageScanner(private var callback: ((mergeResultList: List<UsageBean>) -> Unit)? = null) {

    private val threadName = UsageScanner::class.java.name
    private val scanThread = HandlerThread(threadName)
    private val lock = Any()
    /**
     * Assigned in startThread during init, so start, stop and scheduling can use it right after
     * construction.
     */
    private lateinit var handler: Handler
    /**
     * Keyed by package name, so a later bean for the same package replaces the earlier one; the
     * scan mutates these beans in place.
     */
    private val scannableUsageBeanMap = HashMap<String, UsageBean>()
    @Volatile
    private var started = false

    // ---- 扫描参数 ----
    private val scanIntervalMs = 60 * 1000L          // 两次扫描的间隔（毫秒）
    private val usageStatsManager by lazy { loadStatsManager() }  // 系统 UsageStatsManager
    private var pendingScanTask: Runnable? = null    // 待执行的扫描任务，用于 stop 时移除
    /**
     * Zero means no scan has run yet, so the first window covers only the last scanIntervalMs.
     */
    private var lastScanEndTime = 0L                 // 上次扫描窗口的结束时间

    init {
        // 从本地缓存加载使用记录，作为扫描基线
        UsageCacheRepository.getAllUsageBeans().forEach {
            scannableUsageBeanMap[it.packageName] = it
        }
        startThread()
    }

    private fun startThread() {
        scanThread.start()
        handler = Handler(scanThread.looper)
    }

    /**
     * 从 Android 系统获取 UsageStatsManager 实例。
     */
    private fun loadStatsManager(): UsageStatsManager? {
        val context = RContext.getInstance().context
        return context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?
    }

    private fun getStatsManager() : UsageStatsManager? {
        return usageStatsManager
    }

    /**
     * 执行一次使用时长扫描。
     *
     * 核心逻辑：
     * 1. 通过 queryEvents 获取时间窗口内的前后台事件，解析出每个目标应用的使用时长/状态；
     * 2. 对仍标记为前台但未收到 BACKGROUND 事件的应用，用 (currentTime - timeStamp) 计算补时长；
     * 3. 将有变化的项持久化到本地缓存，并通过 [callback] 回传。
     */
    private fun scanUsageEvents() {
        // Returning before lastScanEndTime is updated means the next scan's window also covers
        // this skipped interval.
        if (!CountdownSettings.hasAvailableTime()) {
            return
        }
        synchronized(lock) {
            getStatsManager()?.let { manager ->
                val currentTime = System.currentTimeMillis()
                // The window starts where the previous scan window ended, so no events are
                // left unread between scans.
                val windowStart = if (lastScanEndTime > 0) lastScanEndTime else currentTime - scanIntervalMs
                val events = manager.queryEvents(windowStart, currentTime)
                lastScanEndTime = currentTime
                val singleEvent = UsageEvents.Event()

                val changedPackageSet = HashSet<String>()
                val unlockedList = ArrayList<UsageBean>()

                // ---- 阶段1：遍历事件流，解析前后台状态 ----
                while (events.hasNextEvent()) {
                    events.getNextEvent(singleEvent)
                    // Events for packages not in the map, or for beans with isTaskTimeLock set,
                    // are ignored, so locked beans gain no time.
                    if (scannableUsageBeanMap.keys.contains(singleEvent.packageName) &&
                        !scannableUsageBeanMap[singleEvent.packageName]!!.isTaskTimeLock) {
                        // 应用切到前台：记录开始时间戳
                        if (singleEvent.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                            scannableUsageBeanMap[singleEvent.packageName]!!.apply {
                                usageStatus = UsageStatus.FOREGROUND
                                timeStamp = singleEvent.timeStamp
                            }
                        }
                        // 应用切到后台：累加本次使用时长，更新状态
                        if (singleEvent.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                            scannableUsageBeanMap[singleEvent.packageName]!!.apply {
                                // The foreground start timestamp is subtracted, so this time is
                                // added once. Time is added only when the app was in the
                                // foreground.
                                if (usageStatus == UsageStatus.FOREGROUND) {
                                    // Example: FOREGROUND at 1000 and BACKGROUND at 61000 add
                                    // 60000 ms; a BACKGROUND with no FOREGROUND before it only
                                    // resets the status and time stamp.
                                    usageTime += singleEvent.timeStamp - timeStamp
                                }
                                usageStatus = UsageStatus.BACKGROUND
                                timeStamp = singleEvent.timeStamp
                            }
                            // Only a background move marks the package changed here; an app that
                            // only moved to the foreground is picked up in phase 2.
                            changedPackageSet.add(scannableUsageBeanMap[singleEvent.packageName]!!.packageName)
                        }
                    }
                }

                // ---- 阶段2：处理仍在前台但未收到 BACKGROUND 的应用 ----
                val it = scannableUsageBeanMap.values.iterator()
                while (it.hasNext()) {
                    val next = it.next()
                    if (!next.isTaskTimeLock && next.usageStatus == UsageStatus.FOREGROUND) {
                        next.apply {
                            // Moving timeStamp to currentTime keeps the next scan or BACKGROUND
                            // event from counting the same span again: foreground at 20000 and a
                            // scan at 60000 add 40000, and a later background at 90000 adds only
                            // 30000.
                            usageTime += currentTime - timeStamp
                            timeStamp = currentTime
                        }
                        changedPackageSet.add(next.packageName)
                    }
                }

                // ---- 阶段3：收集变化结果 ----
                for (packageName in changedPackageSet) {
                    unlockedList.add(scannableUsageBeanMap[packageName]!!)
                }

                // ---- 持久化并回调 ----
                persistUsages(unlockedList)
                // The callback runs on the scan thread while the lock is still held.
                callback?.invoke(unlockedList)
            }
        }
    }

    fun start()  {
        // The volatile flag keeps repeated start calls from posting a second scan chain; after
        // stop it stays true, so start does nothing.
        if (started) return
        started = true
        schedulePeriodicScan()
    }

    private fun schedulePeriodicScan() {
        val task = object : Runnable {
            override fun run() {
                // Each run records itself and then posts a fresh task, so scans repeat
                // scanIntervalMs after the previous one finishes, the first one scanIntervalMs
                // after start.
                pendingScanTask = this
                scanUsageEvents()
                schedulePeriodicScan()
            }
        }
        handler.postDelayed(task, scanIntervalMs)
    }

    fun addObservedUsage(usageBean: UsageBean, addSuccessCallback: (usageBean: UsageBean) -> Unit) {
        synchronized(lock) {
            scannableUsageBeanMap[usageBean.packageName] = usageBean
            UsageCacheRepository.saveUsageBean(usageBean)
            // The callback runs inside the lock, after the bean is saved to the cache.
            addSuccessCallback.invoke(usageBean)
        }
    }

    private fun persistUsages(unlockedList: MutableList<UsageBean>) {
        unlockedList.forEach {
            UsageCacheRepository.saveUsageBean(it)
        }
    }

    /**
     * 根据包名获取对应的使用记录
     */
    fun getUsageBean(packageName: String): UsageBean? {
        return scannableUsageBeanMap[packageName]
    }

    fun stop() {
        pendingScanTask?.let { handler.removeCallbacks(it) }
        scanThread.quit()
    }

    /**
     * 将新的使用缓存合并到本地扫描列表。
     *
     * 对于已存在的记录，仅当新缓存的 finishedStep 领先或 taskAvailableTime 不同时才覆盖；
     * 对于不存在的记录，直接加入并持久化。
     */
    fun mergeUsageBean(bean: UsageBean) {
        synchronized(lock) {
            if (scannableUsageBeanMap.keys.contains(bean.packageName)) {
                val localUsageBean = scannableUsageBeanMap[bean.packageName]
                if (localUsageBean != null) {
                    // Example: local finishedStep 1 and incoming 2 replaces the whole local bean,
                    // usageTime included; equal steps with equal taskAvailableTime keep the local
                    // bean and nothing is saved.
                    if (localUsageBean.finishedStep < bean.finishedStep || localUsageBean.taskAvailableTime != bean.taskAvailableTime) {
                        scannableUsageBeanMap[bean.packageName] = bean
                        UsageCacheRepository.saveUsageBean(bean)
                    }
                }
            } else {
                scannableUsageBeanMap[bean.packageName] = bean
                UsageCacheRepository.saveUsageBean(bean)
            }
        }
    }

    fun mergeUsageBeans(usageList: List<UsageBean>) {
        usageList.forEach {
            mergeUsageBean(it)
        }
    }

}
