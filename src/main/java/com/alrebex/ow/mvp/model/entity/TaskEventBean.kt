/*
 * Describes one event of an event-based offer, parsed from JSON, where status 1 marks it
 * completed.
 */
package com.alrebex.ow.mvp.model.entity

import org.json.JSONObject

data class TaskEventBean(
    var index: Int = -1,
    var describe: String = "",
    var reward: Int = 0,
    var status: Int = 2 // 1: completed
) {
    val isCompleted: Boolean
        get() = status == 1

    companion object {
        /**
         * Missing keys produce optInt's 0 rather than the constructor defaults, so an absent
         * status reads as incomplete and an absent index becomes 0.
         */
        fun parseFromJson(jsonObject: JSONObject): TaskEventBean? {
            return try {
                TaskEventBean().apply {
                    index = jsonObject.optInt("index")
                    describe = jsonObject.optString("describe")
                    reward = jsonObject.optInt("rw")
                    status = jsonObject.optInt("status")
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
