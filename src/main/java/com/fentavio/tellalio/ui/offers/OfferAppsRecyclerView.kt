/*
 * Shows offer items in a vertical list spaced by a fixed margin. setData hands a new list to the
 * adapter, which diffs it against the previous one and updates only the changed rows, and each
 * row's button click reaches onItemClick.
 */
package com.fentavio.tellalio.ui.offers

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.offers.ui.OfferDiffCallback
import app.offers.ui.OfferItemView
import app.cashway.reward.R
import ui.SpacingItemDecoration
import app.campaign.AppItem
import kotlin.properties.Delegates

internal class OfferAppsRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * Read on every click, so it may be set or changed after rows exist; while it is null, clicks
     * are ignored.
     */
    var onItemClick: ((AppItem) -> Unit)? = null

    init {
        adapter = OfferAppsAdapter()
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.apt_item_margin)))
    }

    /**
     * Has no effect if the adapter was replaced by one of another type.
     */
    fun setData(data: List<AppItem>) {
        (adapter as? OfferAppsAdapter)?.data = data
    }

    private inner class OfferAppsAdapter : RecyclerView.Adapter<OfferAppsAdapter.OfferViewHolder>() {
        // Dispatches only the differences between the old and the new list
        var data: List<AppItem> by Delegates.observable(emptyList()) { _, oldList, newList ->
            val diffResult = DiffUtil.calculateDiff(OfferDiffCallback(oldList, newList))
            // The observable delegate runs after the list is stored, so item counts match the new
            // data when changes dispatch; the diff itself runs synchronously on the calling
            // thread.
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
            return OfferViewHolder(
                OfferItemView(context).apply {
                    onButtonClicked = OfferItemClickForwarder(this@OfferAppsRecyclerView)
                },
            )
        }

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
            holder.itemContent.item = data[position]
        }

        inner class OfferViewHolder(val itemContent: OfferItemView) : RecyclerView.ViewHolder(itemContent)
    }
}
