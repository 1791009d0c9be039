/*
 * Shows active app items in a vertical, evenly spaced list whose rows forward button and row
 * clicks to the two callback properties, while setData feeds a diffing adapter that updates only
 * the rows that changed.
 */
package com.fentavio.tellalio.ui.active

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cashway.reward.R
import ui.SpacingItemDecoration
import app.campaign.AppItem
import tellalio.ui.item.ActiveAppItemView
import tellalio.ui.item.AppItemDiffCallback
import kotlin.properties.Delegates

internal class ActiveAppsRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * Both callbacks are read at click time by the forwarders, so reassigning them also affects
     * rows that already exist.
     */
    var onItemClick: ((AppItem) -> Unit)? = null
    var onActionClick: ((AppItem) -> Unit)? = null

    init {
        adapter = ActiveAppsAdapter()
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.apt_item_margin)))
    }

    /**
     * Does nothing if the adapter was replaced by one of another type.
     */
    fun setData(data: List<AppItem>) {
        (adapter as? ActiveAppsAdapter)?.data = data
    }

    private inner class ActiveAppsAdapter : RecyclerView.Adapter<ActiveAppsAdapter.ActiveAppViewHolder>() {
        // Dispatches only the differences between the old and the new list
        var data: List<AppItem> by Delegates.observable(emptyList()) { _, oldList, newList ->
            val diffResult = DiffUtil.calculateDiff(AppItemDiffCallback(oldList, newList))
            // The delegate fires after the new list is stored, so getItemCount already reports the
            // new size when updates dispatch; for example, old [A, B] to new [A, C, B] yields one
            // insertion at position 1 if the callback matches A and B.
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveAppViewHolder {
            return ActiveAppViewHolder(
                ActiveAppItemView(context).apply {
                    onButtonClicked = ActiveActionClickForwarder(this@ActiveAppsRecyclerView)
                    onParentClicked = ActiveItemClickForwarder(this@ActiveAppsRecyclerView)
                },
            )
        }

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: ActiveAppViewHolder, position: Int) {
            holder.itemContent.item = data[position]
        }

        inner class ActiveAppViewHolder(val itemContent: ActiveAppItemView) : RecyclerView.ViewHolder(itemContent)
    }
}
