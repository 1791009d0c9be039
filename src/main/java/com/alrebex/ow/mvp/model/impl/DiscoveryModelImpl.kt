/*
 * Requests discovery items for a unit and user, parses the JSON reply, sorts the items by
 * finishTime with the largest first, and passes them through a filter chain before handing them to
 * the success callback. Before reading the item array, the listener stores the server's countdown
 * values in CountdownSettings. Each failure after a reply is parsed reports one of three error
 * codes together with the list built so far. That list is empty before sorting and holds the
 * sorted items after it. saveTask separately stores a chosen item as a task record for the
 * configured unit.
 */
package com.alrebex.ow.mvp.model.impl

import android.content.Context
import com.alrebex.http.RHttpHelper
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.cache.repository.TaskRepository
import com.alrebex.ow.core.manager.CountdownSettings
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.DiscoveryModel
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.model.impl.interceptor.discovery.FilterChain
import com.alrebex.ow.mvp.model.impl.interceptor.discovery.UninstalledAppFilter
import com.alrebex.ow.mvp.model.impl.interceptor.discovery.UnusedAppFilter
import com.alrebex.ow.mvp.model.impl.interceptor.discovery.UsageStatsCollector
import com.alrebex.ow.tools.RequestParamsBuilder
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import org.json.JSONObject

/**
 * Discovery Model Implementation
 */
class DiscoveryModelImpl : DiscoveryModel {

    companion object {
        /**
         * Codes handed to the error callback. EMPTY means data or ad_info is missing or empty, and
         * NO_MATCH means filtering removed every item. REQUEST covers a status other than 1, an
         * exception while parsing, or a failed request.
         */
        const val ERROR_CODE_EMPTY = 30001
        const val ERROR_CODE_NO_MATCH = 30002
        const val ERROR_CODE_REQUEST = 30003
    }

    override fun loadDiscovery(
        context: Context,
        owConfig: OWConfig,
        userId: String,
        lastStep: Int,
        success: (results: List<DiscoveryItem>, originalList: List<DiscoveryItem>) -> Unit,
        error: (errorCode: Int, originalList: List<DiscoveryItem>?) -> Unit
    ) {
        // unitIdValue must be non-null here; otherwise the !! throws before any request is sent.
        val requestParams = RequestParamsBuilder.buildUnitParams(
            owConfig.unitIdValue!!,
            userId,
            owConfig.adTypeCode,
            lastStep
        )

        // The reply is handled by DiscoveryResponseListener, which reports through the success or
        // error callback; a null response on success calls neither.
        RHttpHelper.getRequest(
            "https://api.offerwall.example/sdk/v3",
            requestParams,
            DiscoveryResponseListener(error, this, context, success)
        )
    }

    /**
     * The chain receives the empty result list and the interceptors in this order, and whatever it
     * adds to result is returned, so an empty result means no item survived. Only
     * UninstalledAppFilter is given the raw list.
     */
    private fun applyInterceptors(context: Context, rawList: List<DiscoveryItem>): List<DiscoveryItem> {
        val result = arrayListOf<DiscoveryItem>()
        val interceptors = arrayListOf(
            UninstalledAppFilter(context, rawList),
            UnusedAppFilter(context),
            UsageStatsCollector(context)
        )
        FilterChain(result, interceptors).proceed()
        return result
    }

    override fun saveTask(discoveryItem: DiscoveryItem, owConfig: OWConfig) {
        // An empty string is stored as the unit id when the config has none, whereas loadDiscovery
        // requires one.
        val entity = UnActionTask().parseFromDiscoveryItem(discoveryItem)
        entity.setUnitId(owConfig.unitIdValue ?: "")
        TaskRepository.saveUnActionTask(entity)
    }

    /**
     * Response listener for the discovery request
     */
    class DiscoveryResponseListener(
        private val errorCallback: (Int, List<DiscoveryItem>?) -> Unit,
        private val owner: DiscoveryModelImpl,
        private val context: Context,
        private val successCallback: (List<DiscoveryItem>, List<DiscoveryItem>) -> Unit
    ) : RCustomResponseListener<String>() {

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            if (response == null) return
            val rawText = response.get()
            val itemList = ArrayList<DiscoveryItem>()
            var rawList: List<DiscoveryItem> = itemList

            try {
                val jsonObject = JSONObject(rawText)
                // A missing status defaults to 2, so only an explicit status of 1 is treated as
                // success.
                val status = jsonObject.optInt("status", 2)

                if (status == 1) {
                    val dataObj = jsonObject.optJSONObject("data")
                    if (null == dataObj) {
                        errorCallback(ERROR_CODE_EMPTY, rawList)
                        return
                    }

                    // Parse countdown config from server
                    CountdownSettings.countdown = dataObj.optLong("day_end_time")
                    // When total_play_time is absent it becomes 1, while a missing day_end_time
                    // becomes 0.
                    CountdownSettings.globalAvailableTime =
                        dataObj.optLong("total_play_time", 1L)

                    // The countdown values above are already stored even if this array then proves
                    // missing or empty.
                    val adArray = dataObj.optJSONArray("ad_info")

                    // When ad_info is absent, the empty error code is reported.
                    if (adArray == null) {
                        errorCallback(ERROR_CODE_EMPTY, rawList)
                        return
                    }
                    adArray.let {
                        if (it.length() <= 0) {
                            errorCallback(ERROR_CODE_EMPTY, rawList)
                            return
                        }

                        val count = it.length()
                        for (i in 0 until count) {
                            val itemObj = it.optJSONObject(i)
                            val item = DiscoveryItem()
                            // Each array slot yields one item, so the list keeps the server's
                            // length and order until it is sorted.
                            item.parseFromJson(itemObj)
                            itemList.add(item)
                        }

                        // Sort by finish time descending
                        rawList = itemList.sortedWith(ReverseDiscoveryComparator())

                        // Apply filters
                        val filteredList = owner.applyInterceptors(context, rawList)

                        // rawList is passed in both branches, so the caller gets the full sorted
                        // list even when nothing passes the filters.
                        if (filteredList.size <= 0) {
                            errorCallback(ERROR_CODE_NO_MATCH, rawList)
                        } else {
                            successCallback(filteredList, rawList)
                        }
                    }
                } else {
                    errorCallback(ERROR_CODE_REQUEST, rawList)
                }
            } catch (e: Exception) {
                // An exception after sorting still passes the sorted list, while one thrown before
                // sorting passes the empty list.
                e.printStackTrace()
                errorCallback(ERROR_CODE_REQUEST, rawList)
            }
        }

        override fun onRequestFailed(what: Int, response: Response<String>) {
            // Transport failures and HTTP code errors carry null, so the list argument is null
            // only on these two paths.
            errorCallback(ERROR_CODE_REQUEST, null)
        }

        override fun onCodeError(what: Int, response: Response<String>) {
            errorCallback(ERROR_CODE_REQUEST, null)
        }

        /**
         * Comparator to sort by finish time in reverse order
         */
        class ReverseDiscoveryComparator : Comparator<DiscoveryItem> {
            override fun compare(o1: DiscoveryItem, o2: DiscoveryItem): Int {
                // The arguments are swapped, so a larger finishTime sorts first; for example, 300,
                // 100 and 200 come out as 300, 200, 100.
                return compareValues(o2.finishTime, o1.finishTime)
            }
        }
    }
}
