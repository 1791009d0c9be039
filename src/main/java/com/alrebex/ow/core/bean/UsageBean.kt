package com.alrebex.ow.core.bean

import com.alrebex.ow.mvp.model.entity.TaskItem
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import org.json.JSONArray

/**
 * An app whose play time is tracked for an offer: time in the foreground (usageTime, ms), the step
 * reached and the step tasks (JSON of TaskItem) with the time the offer still allows.
 */
@Entity(tableName = "ow_usage")
data class UsageBean(
    @ColumnInfo(name = "package_name") var packageName: String = "",
    @ColumnInfo(name = "icon_url") var iconUrl: String = "",
    @ColumnInfo(name = "time_stamp") var timeStamp: Long = 0L,
    @ColumnInfo(name = "offer_id") var offerId: Int = 0,
    @ColumnInfo(name = "usage_status") var usageStatus: Int = UsageStatus.NONE,
    @ColumnInfo(name = "task_list") var taskListString: String = "[]",
    @ColumnInfo(name = "finished_step") var finishedStep: Int = 0,
    @ColumnInfo(name = "usage_time") var usageTime: Long = 0L,
    @ColumnInfo(name = "task_id") var taskId: Int = 0,
    @ColumnInfo(name = "my_reward") var myReward: Int = 0,
    @ColumnInfo(name = "task_available_time") var taskAvailableTime: Long = 1L
) {
    val taskList: MutableList<TaskItem>
        get() {
            val array = try {
                JSONArray(taskListString)
            } catch (e: Exception) {
                JSONArray()
            }
            return (0 until array.length()).mapNotNull { TaskItem.parseFromJson(array.getJSONObject(it), finishedStep) }
                .toMutableList()
        }

    /** The offer's play time is used up: usage is no longer counted. */
    val isTaskTimeLock: Boolean
        get() = taskAvailableTime <= 0

    val currentTaskItem: TaskItem?
        get() = getTaskBeanByStep(finishedStep + 1)

    fun getTaskBeanByStep(step: Int): TaskItem? = taskList.find { it.step == step }

    fun clone(): UsageBean = copy()

    companion object {
        fun taskListToJson(list: List<TaskItem>): String = JSONArray().apply { list.forEach { put(it.toJson()) } }.toString()
    }
}

object UsageStatus {
    const val NONE = 0
    const val FOREGROUND = 1
    const val BACKGROUND = 2
}
