/*
 * Keeps the end of the current play-time day and the global available play time in memory, backed
 * by the "ow_pref" shared preferences, and refreshes both from the my_play_time endpoint. Each
 * setter writes preferences first and then the in-memory field, while each getter reloads from
 * preferences only when its field holds a sentinel value. fetchPlayTime and
 * TaskReportManager.reportTaskStep write these properties from server responses, and
 * hasAvailableTime and seconds read them back.
 */
package com.alrebex.ow.core.manager

import com.alrebex.RContext
import com.alrebex.http.RHttpHelper
import com.alrebex.ow.core.bean.TaskAvailableTimeBean
import com.alrebex.ow.core.bean.TimeLimitBean
import com.alrebex.ow.tools.RequestParamsBuilder
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.utils.SharedPreferencesUtil
import org.json.JSONObject

object CountdownSettings {

    private const val globalTimeKey = "ow_global_available_time"
    private const val countdownKey = "ow_countdown"

    var countdown: Long = 0L
        get() {
            // A value of 0 or less counts as not loaded, so preferences are reread; when nothing
            // is stored the value stays 0 and every read goes back to preferences.
            if (field <= 0L) {
                field = SharedPreferencesUtil.getLong(
                    RContext.getInstance().context, "ow_pref", countdownKey, 0L
                )
            }
            return field
        }
        set(value) {
            SharedPreferencesUtil.putLong(
                RContext.getInstance().context,
                "ow_pref",
                countdownKey,
                value
            )
            field = value
        }

    var globalAvailableTime: Long = 1L
        get() {
            // 1 is both the initial value and the preference default, so it is treated as
            // unloaded: with nothing stored the getter reads 1 and hasAvailableTime returns true,
            // while a stored 0 is reread and returned as 0.
            if (field <= 0L || field == 1L) {
                field = SharedPreferencesUtil.getLong(
                    RContext.getInstance().context, "ow_pref", globalTimeKey, 1
                )
            }
            return field
        }
        set(value) {
            SharedPreferencesUtil.putLong(
                RContext.getInstance().context,
                "ow_pref",
                globalTimeKey,
                value
            )
            field = value
        }

    /**
     * A 0 or negative value written from a server response makes this false.
     */
    fun hasAvailableTime(): Boolean = globalAvailableTime > 0L

    /** Seconds left until the play-time day ends (countdown is that end, in epoch seconds). */
    fun seconds(): Long = (countdown - System.currentTimeMillis() / 1000).coerceAtLeast(0L)

    /**
     * Returns the unadjusted wall-clock time in milliseconds.
     */
    fun getCurrentTimeMillisMotified(): Long = System.currentTimeMillis()

    /**
     * Calls back with 1 and a TimeLimitBean on success, or with 2 and null when the request fails,
     * the HTTP code is an error, the status is not 1 or the body cannot be parsed.
     */
    fun fetchPlayTime(userId: String, callback: ((Int, TimeLimitBean?) -> Unit)?) {
        val url = UrlManager.applyAreaDomain("https://owsdk.offerwall.example/v2/my_play_time")
        RHttpHelper.getRequest(
            url,
            RequestParamsBuilder.buildUserIdParams(userId),
            object : RCustomResponseListener<String>() {
                override fun onCodeError(what: Int, response: Response<String>?) {
                    callback?.invoke(2, null)
                }

                override fun onRequestFailed(what: Int, response: Response<String>?) {
                    callback?.invoke(2, null)
                }

                override fun onRequestSucceed(what: Int, response: Response<String>?) {
                    response?.let { resp ->
                        val body = resp.get()
                        try {
                            val jsonResp = JSONObject(body)
                            // A missing status defaults to 2, so only an explicit status of 1
                            // counts as success.
                            val status = jsonResp.optInt("status", 2)
                            if (status != 1) {
                                callback?.invoke(2, null)
                                return@let
                            }
                            val data = jsonResp.optJSONObject("data")
                            if (data != null) {
                                val dayEndTime = data.optLong("day_end_time")
                                // Missing fields fall back to 0 for the day end and 1 for the
                                // total play time, matching the preference defaults above.
                                val globalAvailableTime = data.optLong("total_play_time", 1L)
                                val list = data.optJSONArray("list")
                                countdown = dayEndTime
                                // The qualified name is needed because the local val of the same
                                // name shadows the property; both assignments go through the
                                // setters and so persist before the callback runs.
                                this@CountdownSettings.globalAvailableTime = globalAvailableTime
                                callback?.invoke(
                                    1, TimeLimitBean(
                                        totalTaskTime = globalAvailableTime,
                                        taskDayEndTime = dayEndTime,
                                        taskAvailableTimeList = mutableListOf<TaskAvailableTimeBean>().apply {
                                            if (list != null) {
                                                for (i in 0 until list.length()) {
                                                    // Entries that are not JSON objects are skipped;
                                                    // each kept item's task_play_time defaults to 1.
                                                    val item = list.optJSONObject(i)
                                                    if (item != null) {
                                                        add(
                                                            TaskAvailableTimeBean(
                                                                offerId = item.optInt("offer_id"),
                                                                taskPlayTime = item.optLong(
                                                                    "task_play_time", 1
                                                                )
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback?.invoke(2, null)
                        }
                    }
                }
            }
        )
    }
}
