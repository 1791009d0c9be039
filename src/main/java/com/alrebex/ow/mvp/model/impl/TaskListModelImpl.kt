/*
 * Loads the user's task list from the network and keeps the last successful result in an in-memory
 * cache exposed as tasks. Progress is reported through the given callback. onLoadFromNetworkStart
 * is called before the request, and then either onLoadSuccess or onLoadFail follows. While reading
 * the task array, the countdown settings are taken from the first non-null entry object. A failed
 * or malformed load leaves the cache as it was.
 */
package com.alrebex.ow.mvp.model.impl

import com.alrebex.http.RHttpHelper
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.manager.CountdownSettings
import com.alrebex.ow.core.manager.UrlManager
import com.alrebex.ow.mvp.model.OfferListModel
import com.alrebex.ow.mvp.model.entity.OnGoingBean
import com.alrebex.ow.tools.RequestParamsBuilder
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import org.json.JSONObject

/**
 * Task List Model Implementation
 */
class TaskListModelImpl : OfferListModel {

    private val cachedTasks = mutableListOf<OnGoingBean>()

    /**
     * Returns the cached list itself rather than a copy, so changes made by a caller alter the
     * cache, and the next successful load replaces them.
     */
    override val tasks: MutableList<OnGoingBean>
        get() = cachedTasks

    override fun loadTasks(pCallback: OfferListModel.LoadCallback) {
        // A new list is created on each call and filled only in the response handler, so
        // overlapping loads never share one list.
        val taskList = arrayListOf<OnGoingBean>()
        pCallback.onLoadFromNetworkStart()

        val url = UrlManager.applyAreaDomain("https://api.offerwall.example/v3/my_task_list")
        val params = RequestParamsBuilder
            .buildUserParams(TCESZZCaller.getInstance().getUserId())

        RHttpHelper.getRequest(url, params, object : RCustomResponseListener<String>() {
            override fun onRequestSucceed(what: Int, response: Response<String>?) {
                if (null == response) {
                    pCallback.onLoadFail()
                    return
                }

                val rawText = response.get()
                try {
                    val jsonObject = JSONObject(rawText)
                    // A missing status defaults to 2, so only an explicit 1 is treated as success.
                    val status = jsonObject.optInt("status", 2)

                    if (status == 1) {
                        // If data is absent or not an array, the success branch still runs with an
                        // empty list, which clears the cache.
                        val dataArray = jsonObject.optJSONArray("data")
                        dataArray?.let {
                            val count = it.length()
                            var configured = false
                            for (i in 0 until count) {
                                val item = OnGoingBean.parseFromJson(it.optJSONObject(i))
                                // Entries for which parseFromJson returns null are skipped, but
                                // they can still supply the countdown values below.
                                item?.let { task -> taskList.add(task) }

                                // Parse countdown config once
                                if (!configured) {
                                    // This reads the same entry object again, and the flag ensures
                                    // only the first non-null entry sets the countdown values;
                                    // total_play_time defaults to 1 when absent.
                                    val configObj = it.optJSONObject(i)
                                    if (configObj != null) {
                                        CountdownSettings.countdown = configObj.optLong("day_end_time")
                                        CountdownSettings.globalAvailableTime =
                                            configObj.optLong("total_play_time", 1L)
                                        configured = true
                                    }
                                }
                            }
                        }
                        // The cache is replaced only here, after the whole array has been read, so
                        // an exception while parsing keeps the previous tasks.
                        cachedTasks.clear()
                        cachedTasks.addAll(taskList)
                        pCallback.onLoadSuccess(taskList)
                    } else {
                        pCallback.onLoadFail()
                    }
                } catch (e: Exception) {
                    pCallback.onLoadFail()
                }
            }

            override fun onRequestFailed(what: Int, response: Response<String>) {
                pCallback.onLoadFail()
            }

            override fun onCodeError(what: Int, response: Response<String>) {
                pCallback.onLoadFail()
            }
        })
    }
}
