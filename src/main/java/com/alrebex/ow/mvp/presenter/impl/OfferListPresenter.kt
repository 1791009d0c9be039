/*
 * Presents an offer list to a DiscoveryView: pages come from DiscoveryModel, are buffered in a
 * cache shared through the companion object, and reach the view in batches of up to ten. initData
 * resets the offset and cache, then fetchOffers chains loadOffersPage calls until enough filtered
 * items arrive or the source runs short. loadTasks serves later batches from the cache first and
 * loads one more page from the running offset only when the cache is empty. Most other overrides
 * send analytics events keyed by task, offer and 1-based card position. checkTaskStatus opens an
 * offer's click URL through a market link or the browser and reports the outcome on the UI thread.
 * The view is held weakly, so callbacks that arrive after it is gone do nothing.
 */
package com.alrebex.ow.mvp.presenter.impl

import android.content.Context
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.manager.CountdownSettings
import com.alrebex.ow.core.manager.OfferManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.DiscoveryModel
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.model.impl.DiscoveryModelImpl
import com.alrebex.ow.mvp.presenter.TaskPresenter
import com.alrebex.ow.mvp.view.DiscoveryView
import com.alrebex.ow.track.OWTrackUtil
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.rcommonlib.tools.ThreadPoolManage
import com.alrebex.tools.AppStoreUtils
import com.alrebex.utils.NetworkUtil
import java.lang.ref.WeakReference

class OfferListPresenter(
    view: DiscoveryView,
    owConfig: OWConfig
) : TaskPresenter<DiscoveryView> {

    companion object {
        /**
         * Lives in the companion object, so every OfferListPresenter instance shares it; one
         * instance's initData clears items another instance had buffered.
         */
        private val cachedOffers = ArrayList<DiscoveryItem>()
        /**
         * Fallback interval in milliseconds (five minutes) used when the config has no
         * settingConfig or refreshInternal; it throttles both list reloads and homepage
         * impressions.
         */
        private val refreshInterval: Int = 300000
    }

    private val config = owConfig
    private var lastImpressionTime: Long = 0
    private var lastLoadTime: Long = 0
    /**
     * Count of raw, unfiltered items received so far, passed as the start position of the next
     * page; loadOffersPage advances it and initData resets it to zero.
     */
    private var offset: Int = 0

    /**
     * Set true whenever initData ends with at least one item; reported as the "task" value 1,
     * otherwise 2.
     */
    private var permissionGranted = false
    private val viewRef: WeakReference<DiscoveryView> = WeakReference(view)
    private val model: DiscoveryModel = DiscoveryModelImpl()

    /**
     * 分批获取数据
     */
    private fun takeNextBatch(): List<DiscoveryItem> {
        // Copies up to the first ten cached items and removes them. Example: 23 cached gives
        // batches of 10, 10 and 3, then an empty list. removeAll matches by equality, so any later
        // duplicate equal to a taken item is also dropped.
        val list = ArrayList<DiscoveryItem>()
        if (cachedOffers.size >= 10) {
            val subList = cachedOffers.subList(0, 10)
            list.addAll(subList)
        } else {
            list.addAll(cachedOffers)
        }
        cachedOffers.removeAll(list)
        return list
    }

    /**
     * 连续加载分页数据, 直到凑满一页或没有更多数据
     */
    private fun fetchOffers(
        context: Context,
        list: MutableList<DiscoveryItem>,
        onSuccess: (List<DiscoveryItem>) -> Unit,
        onFailure: (String, List<DiscoveryItem>) -> Unit
    ) {
        // Keeps loading while a page came back full (at least ten raw items) and fewer than ten
        // filtered items have built up. Example: a raw page of 10 keeping 4 gives list size 4, so
        // another page is read from offset 10. A page whose filtered result is empty ends the
        // chain with success even if the raw page was full.
        loadOffersPage(context, offset, { filterData, originalData ->
            if (filterData.isNotEmpty()) {
                list.addAll(filterData)
                if (originalData.size >= 10 && list.size < 10) {
                    fetchOffers(context, list, onSuccess, onFailure)
                } else {
                    onSuccess(list)
                }
            } else {
                onSuccess(list)
            }
        }, { code, data ->
            if (code == 30002 && list.size < 10 && data.size >= 30) {
                // Error code 30002 carrying at least 30 items is treated as retryable while under
                // ten are collected; any other failure hands back what was gathered so far.
                fetchOffers(context, list, onSuccess, onFailure)
            } else {
                onFailure(code.toString(), list)
            }
        })
    }

    /**
     * 从模型加载一页数据, 并累加偏移量
     */
    private fun loadOffersPage(
        context: Context,
        i1: Int,
        g: (List<DiscoveryItem>, List<DiscoveryItem>) -> Unit,
        f: (Int, List<DiscoveryItem>) -> Unit
    ) {
        // The offset grows by the raw page size before the callback runs, so a chained fetchOffers
        // call reads the following position. On failure the size of any returned data is added
        // too.
        model.loadDiscovery(
            context,
            config,
            TCESZZCaller.getInstance().getUserId(),
            i1,
            {filterData, originalData ->
                offset += originalData.size
                g(filterData, originalData)
            },
            { code, data ->
                data?.let { offset += it.size }
                f(code, data ?: arrayListOf())
            }
        )
    }

    /**
     * 返回按钮点击埋点
     */
    override fun setTabPosition(cur_index: Int) {
        // Index 1 and 2 send their own back-click events; every other index sends the homepage
        // event, where "permission" is always 1.
        when (cur_index) {
            1 -> {
                sendOWAdEvent("ow_risk_back_botton_click", config.unitIdValue, config.resourceKey)
            }
            2 -> {
                sendOWAdEvent("ow_auth_back_botton_click", config.unitIdValue, config.resourceKey)
            }
            else -> {
                val eventMap = mapOf(
                    "permission" to 1,
                    "task" to if (permissionGranted) 1 else 2
                )
                sendOWAdEvent("ow_hp_back_botton_click", config.unitIdValue, config.resourceKey, eventMap)
            }
        }
    }

    /**
     * 加载offer列表
     */
    override fun initData(context: Context) {
        // Skips reloading if the last load began within the interval. Example: interval 300000, a
        // call 120000 ms after the last load only tells the view no refresh is needed.
        // lastLoadTime is set before the fetch, so a failed load also starts the throttle.
        val diff = System.currentTimeMillis() - lastLoadTime
        if (diff < (config.settingConfig?.refreshInternal ?: refreshInterval)) {
            viewRef.get()?.noNeedRefresh()
            return
        }
        offset = 0
        cachedOffers.clear()
        lastLoadTime = System.currentTimeMillis()
        // On success the first batch goes to the view and refresh may log an impression; a failure
        // that still gathered items is handled the same way, and only an empty failure shows
        // noData.
        fetchOffers(context, ArrayList<DiscoveryItem>(), { list ->
            permissionGranted = true
            cachedOffers.addAll(list)
            viewRef.get()?.setOfferList(takeNextBatch())
            refresh()
        }, { code, list ->
            if (list.size > 0) {
                permissionGranted = true
                cachedOffers.addAll(list)
                viewRef.get()?.setOfferList(takeNextBatch())
                refresh()
            } else {
                permissionGranted = false
                viewRef.get()?.noData()
                refresh()
            }
        })
    }

    override fun loadTasks(context: Context){
        // Cached items are served first; otherwise exactly one page is loaded with no chaining. An
        // empty filtered page still calls addMoreOfferList, with an empty list, and any failure
        // shows noMoreData.
        if (cachedOffers.size > 0) {
            viewRef.get()?.addMoreOfferList(takeNextBatch())
            return
        }
        loadOffersPage(context, offset, { list, originalList ->
            cachedOffers.addAll(list)
            viewRef.get()?.addMoreOfferList(takeNextBatch())
        },  { code, list ->
            viewRef.get()?.noMoreData()
        })
    }

    /**
     * 刷新代表曝光
     */
    @Synchronized
    override fun refresh() {
        // Impressions use their own timestamp with the same interval, so at most one is sent per
        // interval however often initData or callers invoke this; @Synchronized keeps the check
        // and update together.
        val permission = if (permissionGranted) 1 else 2
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - this.lastImpressionTime < (this.config.settingConfig?.refreshInternal ?: refreshInterval)) {
            return
        }
        this.lastImpressionTime = currentTimeMillis
        sendOWAdEvent(
            "ow_hp_impression", config.unitIdValue, config.resourceKey, mapOf(
                "permission" to 1,
                "task" to permission
            )
        )
        OWTrackUtil.getInstance().trackHomePageImpression(true, permissionGranted)
    }

    /**
     * 任务曝光埋点
     */
    override fun updateTaskAt(i: Int, discoveryItem: DiscoveryItem) {
        // card_id is the 1-based position, while trackOfferImpression receives the 0-based index.
        val mapOf = mapOf(
            "task_id" to discoveryItem.taskId,
            "offer_id" to discoveryItem.offerId,
            "card_id" to i + 1,
            "tasktype" to discoveryItem.taskType
        )
        sendOWAdEvent(
            "ow_hp_task_impression",
            config.unitIdValue,
            config.resourceKey,
            mapOf
        )
        OWTrackUtil.getInstance().trackOfferImpression(
            i,
            discoveryItem.impressionId
        )
    }

    /**
     * 任务 dt 曝光埋点
     */
    override fun cancelTaskAt(i: Int, discoveryItem: DiscoveryItem) {
        val mapOf = mapOf(
            "task_id" to discoveryItem.taskId,
            "offer_id" to discoveryItem.offerId,
            "card_id" to i + 1,
            "tasktype" to discoveryItem.taskType
        )
        sendOWAdEvent(
            "ow_hp_task_dt_impression",
            config.unitIdValue,
            config.resourceKey,
            mapOf
        )
    }

    /**
     * 任务按钮点击埋点
     */
    override fun completeTaskAt(i: Int, discoveryItem: DiscoveryItem) {
        val mapOf = mapOf(
            "task_id" to discoveryItem.taskId,
            "offer_id" to discoveryItem.offerId,
            "card_id" to i + 1,
            "limittime_type" to if (!CountdownSettings.hasAvailableTime()) 1 else 0,
            "tasktype" to discoveryItem.taskType
        )
        sendOWAdEvent(
            "ow_hp_task_botton_click",
            config.unitIdValue,
            config.resourceKey,
            mapOf
        )
    }

    /**
     * 限时弹窗曝光埋点
     */
    override fun removeTaskAt(i: Int, discoveryItem: DiscoveryItem) {
        sendOWAdEvent(
            "ow_hp_total_time_ppwindow_impression", config.unitIdValue, config.resourceKey, mapOf(
                "task_id" to discoveryItem.taskId,
                "offer_id" to discoveryItem.offerId,
                "card_id" to i + 1,
                "limittime_type" to 1
            )
        )
    }

    /**
     * 限时弹窗确认点击埋点
     */
    override fun reportTaskAt(i: Int, discoveryItem: DiscoveryItem) {
        sendOWAdEvent(
            "ow_hp_total_time_ppwindow_confirm_click",
            config.unitIdValue,
            config.resourceKey,
            mapOf(
                "task_id" to discoveryItem.taskId,
                "offer_id" to discoveryItem.offerId,
                "card_id" to i + 1,
                "limittime_type" to 1
            )
        )
    }

    /**
     * 打开offer页面开启任务
     */
    override fun openTask(
        context: Context,
        taskType: Int,
        i: Int,
        discoveryItem: DiscoveryItem,
    ) {
        // Only items whose own taskType is 1 are gated by the countdown; the taskType argument is
        // just passed on to the view.
        if (discoveryItem.taskType == 1 && !CountdownSettings.hasAvailableTime()) {
            viewRef.get()?.showTimeLimitDialog(
                context,
                taskType,
                i,
                discoveryItem
            )
        } else {
            viewRef.get()?.handlePlayNow(
                taskType,
                i,
                discoveryItem
            )
        }
    }

    override fun checkTaskStatus(
        context: Context,
        jumpType: Int,
        item: DiscoveryItem,
        i: Int,
        jumpResult: (Int) -> Unit
    ){
        // jumpType 1 resolves a market link on a worker thread; every other value opens the click
        // URL in the browser.
        val clickUrl = OWTrackUtil.getInstance().formOfferClick(i, item.clickId)
        if (jumpType == 1) {
            runJumpInBackground(context, clickUrl, item, i, jumpResult)
        } else {
            openBrowserUrl(context, clickUrl, jumpResult)
        }
    }

    private fun openBrowserUrl(context: Context, clickUrl: String, jumpResult: (Int) -> Unit){
        // Results are posted to the UI thread as 2 on failure and 1 on success; onStart does
        // nothing.
        AppStoreUtils.openBrowserUrl(context, clickUrl, object : AppStoreUtils.BrowserOpneListener {
            override fun onFailed(error: String) {
                ThreadPoolManage.runOnUiThread({ jumpResult(2) })
            }

            override fun onStart() {
            }

            override fun onSucceed() {
                ThreadPoolManage.runOnUiThread({ jumpResult(1) })
            }
        })
    }

    private fun resolveMarketUrl(context: Context, clickUrl: String, jumpResult: (Int) -> Unit, item: DiscoveryItem, i: Int){
        // Code 1 opens Google Play with the resolved link and reports 1. Any other code logs a
        // failure and falls back to the browser, whose result then becomes the value jumpResult
        // receives.
        NetworkUtil.getMarketUrl(context, clickUrl, { code, marketUrl ->
            if (code == 1) {
                // Success: Trigger analytics
                sendOWAdEvent("task_jump_success", config.unitIdValue, config.resourceKey, mapOf(
                    "task_id" to item.taskId,
                    "offer_id" to item.offerId,
                    "card_id" to i + 1,
                    "tasktype" to item.taskType
                ))
                AppStoreUtils.gotoGooglePlay(context, marketUrl)
                ThreadPoolManage.runOnUiThread({ jumpResult(code) })
            } else {
                // Failure: Trigger fallback analytics and open browser
                sendOWAdEvent("task_jump_fail", config.unitIdValue, config.resourceKey, mapOf(
                    "task_id" to item.taskId,
                    "offer_id" to item.offerId,
                    "card_id" to i + 1,
                    "tasktype" to item.taskType
                ))
                openBrowserUrl(context, clickUrl, jumpResult)
            }
        })
    }

    /**
     * 在子线程解析市场链接并跳转
     */
    private fun runJumpInBackground(
        context: Context,
        clickUrl: String,
        item: DiscoveryItem,
        i: Int,
        jumpResult: (Int) -> Unit
    ) {
        // Moves market-link resolution off the calling thread; jumpResult is still delivered
        // through runOnUiThread in every path.
        ThreadPoolManage.runOnSubThread({ resolveMarketUrl(context, clickUrl, jumpResult, item, i) })
    }

    /**
     * 移除任务
     */
    override fun removeTask(item: DiscoveryItem) {
        // Saves the item through the model, then asks OfferManager to recheck un-actioned tasks.
        model.saveTask(item, config)
        OfferManager.checkUnActionTasks()
    }

    override fun showUnActionTasks(listData: MutableList<DiscoveryItem>, unActionTask: UnActionTask) {
        // Find the index of the first item with the task's package name
        val index = listData.indexOfFirst { it.packageName == unActionTask.packageName }

        if (index != -1) {
            listData.removeAt(index)

            if (listData.isEmpty()) {
                viewRef.get()?.noData()
            } else {
                viewRef.get()?.setOfferList(listData)
            }
        }
    }
}
