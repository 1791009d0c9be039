/*
 * Callbacks a discovery task screen offers its presenter: filling lists and empty states, loading
 * and mask overlays, the time-limit dialog, play-now handling and task detail.
 */
package com.alrebex.ow.mvp.view

import android.content.Context
import com.alrebex.ow.mvp.model.entity.DiscoveryItem

interface DiscoveryView {

    /**
     * Source values passed with play-now actions; the detail dialog passes FROM_DETAIL_PLAYNOW to
     * openTask.
     */
    companion object {
        const val FROM_ITEM_PLAYNOW = 1
        const val FROM_DETAIL_PLAYNOW = 2
    }

    fun addMoreOfferList(offerList: List<DiscoveryItem>)
    fun setOfferList(offerList: List<DiscoveryItem>)
    fun noNeedRefresh()
    fun noData()
    fun noMoreData()

    fun showLoading()
    fun hideLoading()
    fun addMaskView()
    fun removeMaskView()

    fun showTimeLimitDialog(context:Context,position:Int,source:Int,taskBean: DiscoveryItem)
    fun handlePlayNow(position:Int,source:Int,taskBean: DiscoveryItem)

    fun showTaskDetail(position: Int, taskBean: DiscoveryItem)
}
