/*
 * Callbacks a presenter uses to show loading, fill or empty the ongoing and completed task lists,
 * and announce a finished event.
 */
package com.alrebex.ow.mvp.view

import com.alrebex.ow.mvp.model.entity.OnGoingBean

interface OfferListView {

    fun showLoadingDialog()

    fun dismissLoadingDialog()

    fun showOnGoingFragmentList(list:List<OnGoingBean>)

    fun showOnGoingFragmentNoData()

    fun showCompletedFragmentList(list:List<OnGoingBean>)

    fun showCompletedFragmentNoData()

    fun showEventFinishedNotification(taskBean: OnGoingBean,position:Int)
}
