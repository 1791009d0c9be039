/*
 * Sends task progress reports to the offerwall backend as GET requests whose URLs pass through
 * UrlManager.applyAreaDomain, and reduces each outcome to a callback code of 1 for success or 2
 * for failure. reportTaskEvent only checks the response status, while reportTaskStep also logs a
 * success or failure tracking event, parses the step data into a ReportStepBean, copies its
 * countdown and global available time into CountdownSettings and caches it in stepBean.
 * OfferManager calls reportTaskStep with step 0 for type 1 tasks and reportTaskEvent with the task
 * id as the step for the others.
 */
package com.alrebex.ow.core.manager

import com.alrebex.http.RHttpHelper
import com.alrebex.ow.core.bean.ReportStepBean
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.mvp.model.entity.TaskItem
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.ow.tools.RequestParamsBuilder
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import org.json.JSONObject

object TaskReportManager {

    /**
     * Holds the most recent ReportStepBean from a successful reportTaskStep; null until one
     * succeeds and settable only within this object.
     */
    var stepBean: ReportStepBean? = null
        private set

    /**缓存当前步骤信息**/

    /**
     * callback 1表示上报成功，2表示上报失败
     * **/
    fun reportTaskEvent(
        unitId: String,
        userId: String,
        offerId: String,
        step: Int,
        callback: ((Int) -> Unit)?
    ) {
        val url =
            UrlManager.applyAreaDomain("https://owsdk.offerwall.example/sdk/report_task_event")
        RHttpHelper.getRequest(
            url,
            RequestParamsBuilder.buildTaskParams(unitId, userId, offerId, step),
            object : RCustomResponseListener<String>() {
                override fun onCodeError(what: Int, response: Response<String>?) {
                    callback?.invoke(2)
                }

                override fun onRequestFailed(what: Int, response: Response<String>?) {
                    callback?.invoke(2)
                }

                override fun onRequestSucceed(what: Int, response: Response<String>?) {
                    response?.let { resp ->
                        val body = resp.get()
                        try {
                            val jsonResp = JSONObject(body)
                            // A missing status defaults to 2, and a body that is not a JSON object
                            // throws into the catch, so only an explicit status of 1 reaches
                            // callback code 1.
                            val status = jsonResp.optInt("status", 2)
                            if (status != 1) {
                                callback?.invoke(2)
                            } else {
                                callback?.invoke(1)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback?.invoke(2)
                        }
                    }
                }
            }
        )
    }

    /**
     * Reports that the user reached step of offerId and on success calls back with 1 and a
     * ReportStepBean built from the response data; each failure path first sends an
     * ow_report_step_fail event with a reason, then calls back with 2 and null.
     */
    fun reportTaskStep(
        userId: String, offerId: String, step: Int,
        callback: ((Int, ReportStepBean?) -> Unit)?
    ) {
        val url =
            UrlManager.applyAreaDomain("https://owsdk.offerwall.example/v2/report_task_step")
        RHttpHelper.getRequest(
            url,
            RequestParamsBuilder.buildStepParams(userId, offerId, step),
            object : RCustomResponseListener<String>() {
                override fun onCodeError(what: Int, response: Response<String>?) {
                    // The reason carries the HTTP response code, or the text null when no response
                    // object was given.
                    sendOWAdEvent(
                        eventName = "ow_report_step_fail",
                        params = mapOf(
                            "offer_id" to offerId,
                            "step" to step,
                            "reason" to "code error, code: ${response?.responseCode()}",
                            "user_id" to userId
                        )
                    )
                    callback?.invoke(2, null)
                }

                override fun onRequestFailed(what: Int, response: Response<String>?) {
                    sendOWAdEvent(
                        eventName = "ow_report_step_fail",
                        params = mapOf(
                            "offer_id" to offerId,
                            "step" to step,
                            "reason" to "request failed",
                            "user_id" to userId
                        )
                    )
                    callback?.invoke(2, null)
                }

                override fun onRequestSucceed(what: Int, response: Response<String>?) {
                    response?.let { resp ->
                        val body = resp.get()
                        try {
                            val jsonResp = JSONObject(body)
                            // A missing status defaults to 2 and counts as failure.
                            val status = jsonResp.optInt("status", 2)
                            if (status != 1) {
                                // The reason rereads status with -1 as its default, so a body of
                                // {"status":0,"msg":"busy"} yields "status: 0, msg: busy" while a
                                // body with no status or msg yields "status: -1, msg: ".
                                sendOWAdEvent(
                                    eventName = "ow_report_step_fail",
                                    params = mapOf(
                                        "user_id" to userId,
                                        "offer_id" to offerId,
                                        "step" to step,
                                        "reason" to "status: ${
                                            jsonResp.optInt(
                                                "status",
                                                -1
                                            )
                                        }, msg: ${jsonResp.optString("msg", "")}"
                                    )
                                )
                                callback?.invoke(2, null)
                            } else {
                                val data = jsonResp.optJSONObject("data") ?: return
                                sendOWAdEvent(
                                    eventName = "ow_report_step_success",
                                    params = mapOf(
                                        "offer_id" to offerId,
                                        "step" to step,
                                        "user_id" to userId
                                    )
                                )
                                val taskList = mutableListOf<TaskItem>()
                                // Each task_award entry goes through TaskItem.parseFromJson;
                                // entries it returns null for are dropped, and the kept list is
                                // stored back as JSON through UsageBean.taskListToJson.
                                val jsonArray = data.optJSONArray("task_award")
                                if (jsonArray != null) {
                                    for (i in 0 until jsonArray.length()) {
                                        val itemObj = jsonArray.optJSONObject(i)
                                        val taskItem = TaskItem.parseFromJson(itemObj)
                                        if (taskItem != null) {
                                            taskList.add(taskItem)
                                        }
                                    }
                                }
                                // Missing fields default to 0, except task_play_time and
                                // total_play_time, which default to 1 as in
                                // CountdownSettings.fetchPlayTime.
                                callback?.invoke(
                                    1, ReportStepBean(
                                        offerId = offerId,
                                        taskSchedule = data.optInt("finish_step"),
                                        taskStartTimestamp = data.optLong("start_time"),
                                        offerStatus = data.optInt("offer_status"),
                                        taskLists = UsageBean.taskListToJson(taskList),
                                        myReward = data.optInt("my_reward"),
                                        taskAvailableTime = data.optLong("task_play_time", 1L),
                                        countdown = data.optLong("day_end_time"),
                                        globalAvailableTime = data.optLong("total_play_time", 1L)
                                    ).also {
                                        // The also block runs before the callback receives the
                                        // bean, so CountdownSettings, persisted through its
                                        // setters, and stepBean already hold the new values when
                                        // the caller runs, for example when
                                        // OfferManager.completeTask reads the reward and task play
                                        // time.
                                        CountdownSettings.countdown = it.countdown
                                        CountdownSettings.globalAvailableTime =
                                            it.globalAvailableTime
                                        stepBean = it
                                    }
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Parsing errors are logged with the exception text as the reason
                            // before failure is reported.
                            sendOWAdEvent(
                                eventName = "ow_report_step_fail",
                                params = mapOf(
                                    "offer_id" to offerId,
                                    "step" to step,
                                    "reason" to e.toString(),
                                    "user_id" to userId
                                )
                            )
                            callback?.invoke(2, null)
                        }
                    }
                }
            }
        )
    }
}
