/*
 * Holds one in-progress offer as a mutable data class that parseFromJson fills from a JSON object,
 * together with its step awards and event list. Progress is read in one of two ways, chosen by
 * taskType: type 1 compares finishStep with totalStep and with the step numbers in taskList, while
 * any other type relies on taskEventStatus and the completion flags in taskEventList.
 */
package com.alrebex.ow.mvp.model.entity

import com.alrebex.ow.core.manager.CountdownSettings
import org.json.JSONObject

data class OnGoingBean(
    var offerId: Int = 0,
    var packageName: String = "",
    var taskName: String = "",
    var taskIcon: String = "",
    var taskIntro: String = "",
    var taskImg: String = "",
    var totalReward: Int = 0,
    var gainedReward: Int = 0,
    var nextReward: Int = 0,
    var finishStep: Int = 0,
    var finishTime: Int = 0,
    var awardDes: String = "",
    var taskType: Int = 1,
    var taskId: Int = 0,
    var linkType: Int = 2,
    var totalStep: Int = 36,
    var offerStatus: Int = 3,
    var taskAvailableTime: Long = 1,
    var taskList: MutableList<TaskItem> = mutableListOf(),
    var taskEventList: MutableList<TaskEventBean> = mutableListOf(),
    var taskEventStatus: Int = 2
) {
    /**
     * Because enabled and createTime are declared in the body, they are left out of the data
     * class's equals, hashCode and copy; enabled changes only through toggleEnabled.
     */
    var enabled: Boolean = true
        private set
    var createTime: Long = CountdownSettings.getCurrentTimeMillisMotified()

    private val nextStep: Int
        get() = finishStep + 1

    /**
     * Matches the step after finishStep by exact step number, and is null when no item has that
     * step.
     */
    val currentTaskAward: TaskItem?
        get() = taskList.find { nextStep == it.step }

    val firstIncompleteEvent: TaskEventBean?
        get() = taskEventList.find { !it.isCompleted }

    fun toggleEnabled(): Boolean {
        enabled = !enabled
        return enabled
    }

    /**
     * For type 1, finishStep 36 with totalStep 36 counts as complete; any other type uses the
     * event status, where 1 means complete.
     */
    val isCompleted: Boolean
        get() = if (taskType == 1) {
            finishStep >= totalStep
        } else {
            taskEventStatus == 1
        }

    val isClaimable: Boolean
        get() = if (taskType == 1) {
            finishStep != 0
        } else {
            taskEventList.any { it.isCompleted }
        }

    val isTimeExpired: Boolean
        get() = taskAvailableTime <= 0

    /**
     * Keeps, in list order, the first count items whose step is at least finishStep, so the
     * current step is included. With finishStep 2, steps 1 to 6 and count 3, it returns steps 2, 3
     * and 4.
     */
    fun takeTaskAwards(count: Int = 3): List<TaskItem> {
        val result = mutableListOf<TaskItem>()
        var awardCount = 0
        for (item in taskList) {
            if (item.step >= finishStep && awardCount < count) {
                awardCount++
                result.add(item)
            }
        }
        return result
    }

    companion object {
        fun parseFromJson(obj: JSONObject?): OnGoingBean? {
            if (obj == null) {
                return null
            }
            try {
                val bean = OnGoingBean()
                // For missing keys optInt gives 0 and optString gives an empty string, which
                // overwrite the constructor defaults, so a missing task_type becomes 0 and is
                // handled as event-based.
                bean.offerId = obj.optInt("offer_id")
                bean.packageName = obj.optString("package_name")
                bean.taskName = obj.optString("task_name")
                bean.taskIcon = obj.optString("task_icon")
                bean.taskIntro = obj.optString("task_introduction")
                bean.taskImg = obj.optString("task_image_material")
                bean.totalReward = obj.optInt("total_reward")
                bean.gainedReward = obj.optInt("my_reward")
                bean.nextReward = obj.optInt("next_step_reward")
                bean.finishStep = obj.optInt("finish_step")
                bean.finishTime = obj.optInt("f_time")
                bean.awardDes = obj.optString("award_des")
                bean.taskType = obj.optInt("task_type")
                bean.taskId = obj.optInt("task_id")
                bean.offerStatus = obj.optInt("offer_status")
                bean.linkType = obj.optInt("link_type")
                bean.totalStep = obj.optInt("task_total_step")
                // The fallback of 1 keeps a missing play time from being read as expired.
                bean.taskAvailableTime = obj.optLong("task_play_time", 1)

                // Parse task awards
                val awardArray = obj.optJSONArray("task_award")
                if (awardArray != null) {
                    for (i in 0 until awardArray.length()) {
                        // finishStep is assigned above because each award parse receives it; null
                        // results are skipped.
                        val item = TaskItem.parseFromJson(awardArray.optJSONObject(i), bean.finishStep)
                        if (item != null) {
                            bean.taskList.add(item)
                        }
                    }
                }

                // Parse task events
                val eventArray = obj.optJSONArray("task_event")
                if (eventArray != null) {
                    for (i in 0 until eventArray.length()) {
                        val event = TaskEventBean.parseFromJson(eventArray.optJSONObject(i))
                        if (event != null) {
                            bean.taskEventList.add(event)
                        }
                    }
                }

                bean.taskEventStatus = obj.optInt("task_event_status", 2)

                return bean
            } catch (e: Exception) {
                return null
            }
        }
    }
}
