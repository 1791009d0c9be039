/*
 * Declares the actions an ongoing-task list can ask of its presenter. Each action receives the
 * OnGoingBean it acts on and the item's index, so the presenter can update that one row.
 */
package com.alrebex.ow.mvp.presenter

import android.content.Context
import com.alrebex.ow.mvp.model.entity.OnGoingBean
import com.alrebex.ow.mvp.view.OnGoingView
import com.alrebex.ow.mvp.view.fragment.adapter.OnGoingAdapter

interface OnGoingPresenter : BasePresenter<OnGoingView> {
    fun openOnGoingTask(context: Context, data: String,  index: Int, item: OnGoingBean)
    /**
     * The click type from OnGoingAdapter tells the presenter which part of the row was pressed.
     */
    fun bindAdapterItem(data: OnGoingBean,  index: Int, type: OnGoingAdapter.ItemClickType)
    fun completeTask(item: OnGoingBean, index: Int)
    fun claimReward(item: OnGoingBean, index: Int)
    fun reportProgress(data: OnGoingBean,  index: Int)
    fun confirmTask(data: OnGoingBean, index: Int)

    fun skipTask(data: OnGoingBean, index: Int)

}
