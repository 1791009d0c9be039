/*
 * Shows bonus cards in a fixed four-column grid, and gives each card full-width, wrap-content
 * RecyclerView layout params so it fills its grid cell.
 */
package com.telnera.core.ui.views.bonus_cards

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.norsara.NorsaRaView as CardCollectionView

class NorsaRaMergeCollectionView : CardCollectionView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The grid has four spans and no span lookup, so every item takes one cell and each row
        // holds four cards.
        layoutManager = GridLayoutManager(context, 4)
    }

    override fun configureCard(cardView: BonusCardView) {
        cardView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
