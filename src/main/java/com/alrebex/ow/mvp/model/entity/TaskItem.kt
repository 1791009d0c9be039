/*
 * Holds one task step read from a JSON object with the keys sid, val, rw and type, and writes
 * those same four keys back; completion is not stored in the JSON but derived when parsing.
 */
package com.alrebex.ow.mvp.model.entity

import org.json.JSONObject

/**
 * Task step with its progress, reward and completion state
 */
data class TaskItem(
    var step: Int,
    var process: Int,
    var reward: Int,
    var type: Int,
    var hasCompleted: Boolean = false
) {
    constructor() : this(0, 0, 0, 0)

    companion object {
        fun parseFromJson(jsonObject: JSONObject, lastStep: Int = -1): TaskItem? {
            return try {
                TaskItem().apply {
                    step = jsonObject.optInt("sid")
                    process = jsonObject.optInt("val")
                    reward = jsonObject.optInt("rw")
                    type = jsonObject.optInt("type")
                    // A step counts as done when it is at or below lastStep: with the default -1
                    // any step of 0 or more stays unfinished, and with lastStep 3 steps 1 to 3 are
                    // marked completed.
                    hasCompleted = (step <= lastStep)
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("sid", step)
            put("val", process)
            put("rw", reward)
            put("type", type)
        }
    }

    override fun toString(): String {
        return "TaskItemBean(step=$step, process=$process, reward=$reward, type=$type, hasCompleted=$hasCompleted)"
    }
}
