/*
 * Loads the offer list through the task model, splits it into ongoing and completed offers for the
 * view, and records whether each list has data so the impression events can report it. Every load
 * goes through loadOfferData; on success showOfferList stores rewards in OfferManager2 and sorts
 * the ongoing offers. When updateUI is true it also compares completed event rewards against
 * totals saved in shared preferences and reports usage. Reward increases are shown one at a time
 * from a background thread, each posted to the main handler two seconds apart. The view is held
 * weakly, so view calls are skipped once it has been collected.
 */
package com.alrebex.ow.mvp.presenter.impl

import android.os.Handler
import android.os.Looper
import com.alrebex.RContext
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.manager.OfferManager2
import com.alrebex.ow.core.usage.UsageManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.OfferListModel
import com.alrebex.ow.mvp.model.entity.OnGoingBean
import com.alrebex.ow.mvp.model.impl.TaskListModelImpl
import com.alrebex.ow.mvp.presenter.UsagePresenter
import com.alrebex.ow.mvp.view.OfferListView
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.ow.utils.RiskControlUtils
import com.alrebex.rcommonlib.utils.AppUtil
import com.alrebex.rcommonlib.utils.SharedPreferencesUtil
import org.json.JSONObject
import java.lang.ref.WeakReference

class OfferListPresenterImpl(pView: OfferListView, mOWConfig: OWConfig) : UsagePresenter {

    companion object {
        const val SP_NAME = "ow_sp_name"
        const val SP_KEY_OFFER_EVENT = "ow_sp_key_offer_event"

        /**
         * Runs on the thread started by showRewardNotifications and pairs the two lists by index.
         * It posts one notification per reward to the main thread and sleeps 2000 ms after each,
         * so three rewards keep that thread busy for about six seconds.
         */
        private fun partitionRewards(
            rewards: List<Int>,
            presenter: OfferListPresenterImpl,
            beans: List<OnGoingBean>
        ) {
            for (i in rewards.indices) {
                presenter.mainHandler.post {
                    concatRewards(presenter, beans, i, rewards)
                }
                Thread.sleep(2000)
            }
        }

        private fun concatRewards(
            presenter: OfferListPresenterImpl, beans: List<OnGoingBean>, idx: Int, rewards: List<Int>
        ) {
            // Runs on the main thread; beans and rewards are built together in
            // handleEventFinishNotifications, so they always have the same length.
            presenter.viewRef.get()?.showEventFinishedNotification(beans[idx], rewards[idx])
        }
    }

    private val config = mOWConfig
    private val model = TaskListModelImpl()
    private val viewRef = WeakReference(pView)
    /**
     * Starting at 0 means the first loadUsage call always passes the interval check.
     */
    private var lastRefreshTime = 0L
    private val refreshIntervalMs = 120000 // 2 minutes
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Both states stay PENDING until a load result or the risk-control check sets them; until then
     * the impression trackers send nothing.
     */
    private var onGoingState = LoadState.PENDING
    private var completedState = LoadState.PENDING

    enum class LoadState { PENDING, NO_DATA, HAS_DATA }

    /**
     * The task value is 1 when the completed list had data and 2 when it was empty.
     */
    private fun trackCpImpression() {
        if (completedState == LoadState.PENDING) return
        val unitId = config.unitIdValue
        val resourceKey = config.resourceKey
        sendOWAdEvent(
            "ow_cp_impression", unitId, resourceKey,
            mutableMapOf("task" to if (completedState == LoadState.HAS_DATA) 1 else 2)
        )
    }

    private fun trackOgImpression() {
        if (onGoingState == LoadState.PENDING) return
        val unitId = config.unitIdValue
        val resourceKey = config.resourceKey
        sendOWAdEvent(
            "ow_og_impression", unitId, resourceKey,
            mutableMapOf("task" to if (onGoingState == LoadState.HAS_DATA) 1 else 2)
        )
    }

    override fun stop() {
        // Reloads without notifications or usage reporting, because updateUI is false.
        loadOfferData(false)
    }

    /**
     * Throttled by refreshIntervalMs: calls at t and t+60 s load only once, while a call at t+120
     * s loads again.
     */
    override fun loadUsage() {
        val now = System.currentTimeMillis()
        if (now - lastRefreshTime >= refreshIntervalMs) {
            lastRefreshTime = now
            loadOfferData(true)
        }
    }

    override fun start2() {
        loadOfferData(true)
    }

    /**
     * Position 0 sends the ongoing impression and position 1 the completed one; any other position
     * does nothing.
     */
    override fun removeUsageAt(position: Int) {
        when (position) {
            0 -> trackOgImpression()
            1 -> trackCpImpression()
        }
    }

    /**
     * Shared preferences hold a JSON object that maps each offerId string to the reward total last
     * seen for that offer's completed events. For example, with a stored 30 and completed events
     * of 10, 20 and 15, the total is 45, so a notification for 15 is queued. An id missing from
     * storage reads as 0, so its whole total counts as new.
     */
    private fun handleEventFinishNotifications(onGoingList: List<OnGoingBean>) {
        if (onGoingList.isEmpty()) return
        val spContent = SharedPreferencesUtil.getString(
            RContext.getInstance().context,
            SP_NAME,
            SP_KEY_OFFER_EVENT,
            "{}"
        )
        val json = JSONObject(spContent)
        val rewardCollectionList = ArrayList<Int>()
        val relatedOnGoingList = ArrayList<OnGoingBean>()
        // Rebuilt only from the current list, so offers absent from this call are dropped from
        // storage when it is written back.
        val json1 = JSONObject()
        onGoingList.forEach { onGoingBean ->
            var currentTotalProfit = 0
            onGoingBean.taskEventList.filter {
                it.isCompleted
            }.forEach {
                currentTotalProfit += it.reward
            }
            val howMuchMore = currentTotalProfit - json.optInt(onGoingBean.offerId.toString())
            if (howMuchMore > 0) {
                rewardCollectionList.add(howMuchMore)
                relatedOnGoingList.add(onGoingBean)
            }
            json1.put(onGoingBean.offerId.toString(), currentTotalProfit)
        }
        // Saved before the notifications are shown, so the same increase is not reported again on
        // the next load.
        SharedPreferencesUtil.putString(
            RContext.getInstance().context,
            SP_NAME,
            SP_KEY_OFFER_EVENT,
            json1.toString()
        )
        if (rewardCollectionList.size != 0) {
            showRewardNotifications(rewardCollectionList, relatedOnGoingList)
        }
    }

    /**
     * Puts status 2 offers first, then status 1 offers unless pendingShow is 2; offers with any
     * other status are left out of the result.
     */
    private fun sortOnGoingTasks(srcList: List<OnGoingBean>): List<OnGoingBean> {
        val result = ArrayList<OnGoingBean>()
        val downloadingTasks = srcList.filter {
            it.offerStatus == 2
        }.toList()
        result.addAll(downloadingTasks)
        if (config.settingConfig?.pendingShow != 2) {
            val pendingTasks = srcList.filter {
                it.offerStatus == 1
            }.toList()
            result.addAll(pendingTasks)
        }
        return result
    }

    private fun loadOfferData(updateUI: Boolean) {
        // A missing settingConfig counts as riskControl 1. When the risk check is also true, both
        // lists are shown empty and the model is never called.
        if ((config.settingConfig?.riskControl ?: 1) == 1 && RiskControlUtils.isRiskControlled()) {
            viewRef.get()?.showCompletedFragmentNoData()
            viewRef.get()?.showOnGoingFragmentNoData()
            completedState = LoadState.NO_DATA
            onGoingState = LoadState.NO_DATA
            return
        }
        model.loadTasks(
            pCallback = object : OfferListModel.LoadCallback {
                // The states are set only while the view still exists.
                override fun onLoadFail() {
                    viewRef.get()?.let {
                        onGoingState = LoadState.NO_DATA
                        completedState = LoadState.NO_DATA
                        it.showCompletedFragmentNoData()
                        it.showOnGoingFragmentNoData()
                        it.dismissLoadingDialog()
                    }
                }

                override fun onLoadFromNetworkStart() {
                    viewRef.get()?.showLoadingDialog()
                }

                override fun onLoadSuccess(pResultList: List<OnGoingBean>) {
                    showOfferList(pResultList, updateUI)
                }
            }
        )
    }


    /**
     * A null list returns before anything is stored. OfferManager2 is updated even when the view
     * is already gone.
     */
    fun showOfferList(it: List<OnGoingBean>?, updateUI: Boolean) {
        it ?: return     // it is the resultList from offer task list

        // 将数据存储至OfferManager
        OfferManager2.updateRewards(it)

        val localViewRef = viewRef.get() ?: return

        // process on going offer
        val onGoingList = it.filter {
            it.isCompleted.not()
        }.toMutableList()
        if (onGoingList.size > 0) {
            onGoingState = LoadState.HAS_DATA
            val sortedOnGoingList = sortOnGoingTasks(onGoingList)
            // fill the on going fragment with data
            localViewRef.showOnGoingFragmentList(sortedOnGoingList)
            // Only loads from start2 and loadUsage pass true; the stop and addUsage paths skip
            // notifications and usage reporting.
            if (updateUI) {
                //handle event finish
                handleEventFinishNotifications(
                    sortedOnGoingList.filter {
                        // Only taskType 2 offers take part in event notifications, while
                        // reportUsage uses taskType 1.
                        it.taskType == 2
                    }.toList()
                )
                // report the usage
                reportUsage(sortedOnGoingList)
            }
        } else {
            onGoingState = LoadState.NO_DATA
            localViewRef.showOnGoingFragmentNoData()
        }

        // process completed offer
        val completedList = it.filter {
            it.isCompleted
        }.toMutableList()
        if (completedList.size > 0) {
            completedState = LoadState.HAS_DATA
            localViewRef.showCompletedFragmentList(completedList)
        } else {
            completedState = LoadState.NO_DATA
            localViewRef.showCompletedFragmentNoData()
        }
        localViewRef.dismissLoadingDialog()
    }

    /**
     * Works on a snapshot of the model's tasks. It copies the usage fields into the first offer
     * with a matching id, then removes and re-adds that offer at the same index so the order stays
     * the same. finishTime is in seconds. The list is then shown again without updateUI.
     */
    override fun addUsage(usageBean: UsageBean) {
        val offers = AppUtil.getSnapshot(model.tasks)
        val findOffers =
            offers.filter { it.offerId == usageBean.offerId }
        val foundOffer = findOffers.firstOrNull()
        if (foundOffer != null) {
            val foundOfferIndex = offers.indexOf(foundOffer)
            offers.remove(foundOffer)
            foundOffer.taskList = usageBean.taskList
            foundOffer.finishStep = usageBean.finishedStep
            foundOffer.gainedReward = usageBean.myReward
            foundOffer.taskAvailableTime = usageBean.taskAvailableTime
            foundOffer.finishTime = (System.currentTimeMillis() / 1000).toInt()
            offers.add(foundOfferIndex, foundOffer)
            // 寻找到匹配的offer，直接复制就可以
            showOfferList(offers, false)
        } else {
            // 找不到了，再次命令拉到线上更新
            loadOfferData(false)
        }
    }

    /**
     * Converts each taskType 1 offer into a UsageBean with timeStamp 0 and hands the whole list to
     * UsageManager.checkUsageCache, even when it is empty.
     */
    private fun reportUsage(onGoingList: List<OnGoingBean>) {
        val usageBeanList = ArrayList<UsageBean>()
        var usageBean: UsageBean
        onGoingList.forEach {
            if (it.taskType == 1) {
                usageBean = UsageBean(
                    packageName = it.packageName,
                    iconUrl = it.taskIcon,
                    timeStamp = 0,
                    offerId = it.offerId,
                    finishedStep = it.finishStep,
                    taskListString = UsageBean.taskListToJson(it.taskList),
                    myReward = it.gainedReward,
                    taskAvailableTime = it.taskAvailableTime,
                    taskId = it.taskId
                )
                usageBeanList.add(usageBean)
            }
        }
        UsageManager.checkUsageCache(usageBeanList)
    }

    /**
     * Type 0 sends the ongoing click and impression unless value is 0, and type 1 sends the
     * completed ones unless value is 1. Any other type does nothing.
     */
    override fun updateUsage(value: Int, type: Int) {
        val unitId = config.unitIdValue
        val resourceKey = config.resourceKey
        when (type) {
            0 -> {
                if (value != 0) {
                    sendOWAdEvent("ow_og_botton_click", unitId, resourceKey)
                    trackOgImpression()
                }
            }

            1 -> {
                if (value != 1) {
                    sendOWAdEvent("ow_cp_botton_click", unitId, resourceKey)
                    trackCpImpression()
                }
            }
        }
    }

    /**
     * Each call starts a new thread, so if two calls overlap their notifications interleave.
     */
    private fun showRewardNotifications(
        rewardToShowList: List<Int>,
        onGoingBeanToShowList: List<OnGoingBean>
    ) {
        Thread {
            partitionRewards(rewardToShowList, this@OfferListPresenterImpl, onGoingBeanToShowList)
        }.start()
    }
}
