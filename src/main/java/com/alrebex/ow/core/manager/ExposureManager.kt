/*
 * Tracks how long RecyclerView items stay on screen and reports two kinds of exposure.
 * trackVisibleItems calls onItemExposure for each bound visible item, and for items at least 90%
 * visible it schedules a 3-second ExposureTask on a shared Timer. The task runs on the timer
 * thread and posts a Message to a main-looper Handler, which calls onItemCompleteExposure.
 * completedItemExposureList records finished positions so reportOnce can suppress repeats, and
 * pendingList keeps tasks so cancelTimerTask, reset and destroy can cancel them. A scheduled task
 * fires after 3 seconds whether or not the item is still visible, unless one of those methods runs
 * first.
 */
package com.alrebex.ow.core.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.rcommonlib.utils.VisibleUtil
import java.util.Timer
import java.util.TimerTask

/**
 * 列表曝光追踪管理器。
 *
 * 按 RecyclerView 当前可见位置收集曝光项，内容可见 3 秒后
 * 触发"完全曝光"回调。
 *
 * @param T 列表项数据类型。
 */
class ExposureManager<T> {

    /** 曝光事件监听器。 */
    private var listener: ExposureListener<T>? = null

    /** 待曝光的项列表。 */
    private val pendingList = mutableListOf<ExposureTask<T>>()

    /** 内容可见时长计时器。 */
    private val contentViewTimer = Timer()

    /** 是否只上报一次曝光。 */
    private var reportOnce = true

    /** 已完全曝光的位置集合。 */
    private val completedItemExposureList = mutableSetOf<Int>()

    /**
     * 完全曝光通知处理器。
     *
     * 在主线程处理完全曝光回调。
     */
    private val exposureNotifier = Handler(Looper.getMainLooper()) {
        val pos = it.arg1
        @Suppress("UNCHECKED_CAST")
        val obj = it.obj as T
        // add returns true only the first time a position completes, so with reportOnce each
        // position is reported once; with reportOnce false, every fired task reports.
        if (completedItemExposureList.add(pos) || !reportOnce) {
            listener?.onItemCompleteExposure(pos, obj)
        }
        true
    }

    /**
     * 设置曝光事件监听器。
     *
     * @param listener 监听器。
     */
    fun setListener(listener: ExposureListener<T>) {
        this.listener = listener
    }

    /**
     * 重置曝光状态。
     *
     * 取消所有待曝光任务并清空已曝光记录。
     */
    @Synchronized
    fun reset() {
        cancelTimerTask()
        completedItemExposureList.clear()
    }

    /**
     * 销毁计时器与资源。
     */
    @Synchronized
    fun destroy() {
        for (exposureTask in pendingList) {
            exposureTask.cancel()
        }
        // A cancelled Timer cannot schedule again, so scheduleExposure throws
        // IllegalStateException after destroy.
        contentViewTimer.cancel()
        completedItemExposureList.clear()
        pendingList.clear()
    }

    /**
     * 设置是否只上报一次曝光。
     *
     * @param onceOnly true 每个位置只上报一次曝光。
     */
    fun setReportOnce(onceOnly: Boolean) {
        this.reportOnce = onceOnly
    }

    /**
     * 追踪当前可见项的曝光。
     *
     * @param recyclerView 容器列表。
     * @param pDataList 数据列表。
     */
    fun trackVisibleItems(recyclerView: RecyclerView, pDataList: List<T>) {
        // Only a LinearLayoutManager or a subclass works here; any other layout manager fails this
        // cast with ClassCastException.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            val view = viewHolder?.itemView
            if (view != null && pDataList.size > i) {
                val itemData = pDataList[i]
                listener?.onItemExposure(i, itemData)
                // Each call schedules a new task for every qualifying position, so repeated calls
                // can queue several tasks for one position; with reportOnce, only the first to
                // fire gets through the Handler check.
                if (!reportOnce || !completedItemExposureList.contains(i)) {
                    if (VisibleUtil.isViewVisible(view, 0.9f)) {
                        scheduleExposure(exposureNotifier, itemData, i)
                    }
                }
            }
        }
    }

    /**
     * 安排一次曝光任务（3 秒后触发）。
     *
     * @param handler 处理器，用于发送完全曝光消息。
     * @param itemData 列表项数据。
     * @param position 项位置。
     */
    @Synchronized
    fun scheduleExposure(handler: Handler, itemData: T, position: Int) {
        val exposureTask = ExposureTask(handler, itemData, position)
        pendingList.add(exposureTask)
        // The 3000 ms delay is the time an item must wait before its exposure counts as complete.
        contentViewTimer.schedule(exposureTask, 3000L)
    }

    /**
     * 取消所有待执行的曝光任务。
     */
    @Synchronized
    fun cancelTimerTask() {
        for (exposureTask in pendingList) {
            exposureTask.cancel()
        }
        pendingList.clear()
    }

    /**
     * 曝光计时任务。
     *
     * @param mHandler 处理器，用于发送完全曝光消息。
     * @param itemData 列表项数据。
     * @param position 项位置。
     */
    class ExposureTask<T>(
        private val mHandler: Handler,
        private val itemData: T,
        private val position: Int
    ) : TimerTask() {

        /**
         * Runs on the timer thread, so the listener is reached only through the Handler message,
         * with arg1 holding the position and obj the item.
         */
        override fun run() {
            val msg = Message.obtain()
            msg.obj = itemData
            msg.arg1 = position
            mHandler.sendMessage(msg)
        }
    }

    /**
     * 曝光事件监听器。
     *
     * @param T 列表项数据类型。
     */
    interface ExposureListener<T> {
        /**
         * 列表项可见时回调。
         *
         * @param position 项位置。
         * @param data 项数据。
         */
        fun onItemExposure(position: Int, data: T)

        /**
         * 列表项持续可见 3 秒后（完全曝光）回调。
         *
         * @param position 项位置。
         * @param data 项数据。
         */
        fun onItemCompleteExposure(position: Int, data: T)
    }
}
