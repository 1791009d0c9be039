/*
 * RecyclerView decoration that splits spacing evenly above and below each item, with nothing at
 * the sides.
 */
package ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer division means a spacing of 9 gives 4 on each side, so neighbouring items sit 8
        // apart.
        outRect.top = spacing / 2
        outRect.left = 0
        outRect.right = 0
        outRect.bottom = spacing / 2
    }
}
