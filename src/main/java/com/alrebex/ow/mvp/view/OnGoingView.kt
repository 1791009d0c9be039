/*
 * Callbacks for loading, an ongoing task list or its empty state, and a time-limit dialog.
 */
package com.alrebex.ow.mvp.view

import com.alrebex.ow.mvp.model.entity.OnGoingBean

interface OnGoingView {

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun onOnGoingListLoaded(list:List<OnGoingBean>)

    fun onNoData()

    fun showTimeLimitDialog(position:Int,taskBean: OnGoingBean)

}
