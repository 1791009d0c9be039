/*
 * Turns an adapter item click into presenter calls. A click on either the big or the small button
 * first asks the presenter to open the task, using the item's package name. Every click type,
 * buttons included, then goes to bindAdapterItem with the same item and position.
 */
package com.alrebex.ow.mvp.view.fragment

import com.alrebex.ow.mvp.model.entity.OnGoingBean
import com.alrebex.ow.mvp.view.fragment.adapter.OnGoingAdapter

class ItemClickHandler(private val fragment: OnGoingFragment) : Function3<Int, OnGoingBean, OnGoingAdapter.ItemClickType, Unit> {
    override fun invoke(position: Int, onGoingBean: OnGoingBean, itemClickType: OnGoingAdapter.ItemClickType) {
        when (itemClickType) {
            OnGoingAdapter.ItemClickType.BIG_BUTTON, OnGoingAdapter.ItemClickType.SMALL_BUTTON -> {
                fragment.mPresenter.openOnGoingTask(
                    fragment.requireContext(),
                    onGoingBean.packageName,
                    position,
                    onGoingBean
                )
            }
            else -> {}
        }
        fragment.mPresenter.bindAdapterItem(onGoingBean, position, itemClickType)
    }
}
