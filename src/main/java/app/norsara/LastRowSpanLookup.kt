/*
 * Grid span lookup that gives items on a partial last row a share of lastRowSpan instead of the
 * normal span.
 */
package app.norsara

import androidx.recyclerview.widget.GridLayoutManager
import com.telnera.core.ui.views.bonus_cards.NorsaRaBonusCollectionView

internal class LastRowSpanLookup(
    private val collection: NorsaRaBonusCollectionView,
    private val spanCount: Int,
    private val normalSpan: Int,
    private val lastRowSpan: Int,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // With no adapter the count is 0, the remainder is 0, and every position gets normalSpan.
        val adapterItemCount = collection.adapter?.itemCount ?: 0
        val cardsOnLastRow = adapterItemCount % spanCount
        return when {
            cardsOnLastRow == 0 -> normalSpan
            // Example: 7 items, spanCount 3 leaves 1 card, so position 6 gets lastRowSpan/1; with
            // 2 leftover cards each gets lastRowSpan/2, truncated.
            position >= adapterItemCount - cardsOnLastRow -> lastRowSpan / cardsOnLastRow
            else -> normalSpan
        }
    }
}
