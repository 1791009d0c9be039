/*
 * Declares the presenter that loads, adds, changes and removes usage entries for an OfferListView,
 * along with start2 and stop.
 */
package com.alrebex.ow.mvp.presenter

import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.mvp.view.OfferListView

interface UsagePresenter : BasePresenter<OfferListView> {
    fun loadUsage()
    fun updateUsage(type: Int, count: Int)
    fun addUsage(usage: UsageBean)
    fun start2()
    fun removeUsageAt(position: Int)
    fun stop()
}
