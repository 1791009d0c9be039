/*
 * Shows cards in a horizontal single-row list that scrolls to a card when exactly one item is
 * changed or inserted.
 */
package com.telnera.core.ui.views.bonus_cards

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.norsara.NorsaRaView as CardCollectionView

class NorsaRaSourceCollectionView : CardCollectionView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The observer is registered only if an adapter is already set when the constructor runs;
        // an adapter assigned later gets no observer.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                // This reads the adapter's count as it stands when notified. Scrolling happens
                // only for a single-item change while that count is above zero, so batch updates
                // leave the scroll position alone.
                val oldCount = (adapter?.itemCount ?: 0)
                super.onItemRangeChanged(positionStart, itemCount)
                if (oldCount > 0 && itemCount == 1) scrollToPosition(positionStart)
            }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                val oldCount = (adapter?.itemCount ?: 0)
                super.onItemRangeInserted(positionStart, itemCount)
                if (oldCount > 0 && itemCount == 1) scrollToPosition(positionStart)
            }
        })
    }
}
