/*
 * Shows a grid of bonus cards whose span count is derived from rowsCount, and whose items can
 * slide in from another view. The constructor reads timing, the row count and an anchor view id
 * from XML attributes, then picks the layout manager. It also installs an item decoration that
 * finds the anchor once for each laid-out item. The decoration waits for the next global layout
 * and then moves the item from the anchor to its place, with a delay that grows with the item's
 * position.
 */
package com.telnera.core.ui.views.bonus_cards

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.norsara.LastRowSpanLookup as ColumnSpanSizeLookup
import app.norsara.NorsaRaView as CardCollectionView
import com.telnera.R
import com.telnera.core.findViewByIdRecursive
import com.telnera.core.moveFrom
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class NorsaRaBonusCollectionView : CardCollectionView {

    private val viewResId: Int
    /**
     * This can be set directly, and once it is non-null it is kept and the resource lookup is
     * skipped.
     */
    var viewToAppearFrom: View? = null
    var moveDurationMillis: Duration = 200.milliseconds
    var moveDelayMillis: Duration = 100.milliseconds
    var rowsCount = 3
        private set

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        overScrollMode = OVER_SCROLL_NEVER

        // Read the parameters
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NorsaRaBonusCollectionView, 0, 0)
        // Attributes are read by index into the styleable array, so the indices must match the
        // attribute order declared for NorsaRaBonusCollectionView.
        rowsCount = ta.getInt(2, 3)
        viewResId = ta.getResourceId(3, 0)
        moveDurationMillis = ta.getInt(1, 200).milliseconds
        moveDelayMillis = ta.getInt(0, 100).milliseconds

        // Configure the layoutManager
        layoutManager = if (rowsCount <= 1) {
            // With a single row, the grid uses one span and no span lookup.
            GridLayoutManager(context, rowsCount)
        } else {
            // The span count is the factorial of rowsCount
            var spanProduct = 1L
            for (factor in 2..rowsCount) {
                spanProduct *= factor
            }
            // For example, rowsCount 3 gives 6 spans and 2 columns, and rowsCount 4 gives 24 spans
            // and 6 columns. From 13 rows on, the product exceeds the Int range before toInt is
            // applied.
            val itemN = spanProduct.toInt()
            val columnsCount = itemN / rowsCount
            GridLayoutManager(context, itemN).also { gridLayoutManager ->
                gridLayoutManager.spanSizeLookup = ColumnSpanSizeLookup(
                    this,
                    rowsCount,
                    columnsCount,
                    itemN
                )
            }
        }
        ta.recycle()

        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)

                if (viewResId != 0) {
                    // The anchor is resolved on the first decorated item and cached in
                    // viewToAppearFrom. With id 0 and no view set, no item is animated.
                    viewToAppearFrom = viewToAppearFrom ?: this@NorsaRaBonusCollectionView.findViewByIdRecursive(viewResId)
                }
                val appearFrom = viewToAppearFrom ?: return

                // The position is captured now for the start delay; with the default 100 ms,
                // position 3 starts after 300 ms.
                val position = getChildAdapterPosition(view)
                // Every call registers its own one-shot listener, so the move starts only after
                // the item has been placed.
                view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Remove the globalLayoutListener
                        if (view.viewTreeObserver.isAlive) {
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }

                        // Move this view from viewToAppearFrom to its real position in the collection,
                        // the start delay grows with the adapter position
                        view.moveFrom(appearFrom, moveDurationMillis, moveDelayMillis * position)
                    }
                })
            }
        })
    }

    /**
     * Each card takes the full width and its own height.
     */
    override fun configureCard(cardView: BonusCardView) {
        cardView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
