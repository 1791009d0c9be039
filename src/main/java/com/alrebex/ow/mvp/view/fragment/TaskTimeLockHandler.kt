/*
 * Sends a time-lock click on a list item to the presenter's skipTask, with that item and position.
 */
package com.alrebex.ow.mvp.view.fragment

import com.alrebex.ow.mvp.model.entity.OnGoingBean

class TaskTimeLockHandler(private val fragment: OnGoingFragment) : Function2<Int, OnGoingBean, Unit> {
    override fun invoke(position: Int, onGoingBean: OnGoingBean) {
        fragment.mPresenter.skipTask(onGoingBean, position)
    }
}
