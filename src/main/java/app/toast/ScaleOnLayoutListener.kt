/*
 * One-shot global layout listener. On the first layout pass it unregisters itself from the anchor
 * view's tree observer, checking isAlive first because a dead observer rejects removal, then
 * scales the target view to 80 percent on both axes.
 */
package app.toast

import android.view.View
import android.view.ViewTreeObserver
import com.telnera.core.applyScale
import com.telnera.core.ui.views.bonus_cards.BonusSlotsView

class ScaleOnLayoutListener(anchorView: BonusSlotsView, val targetView: BonusSlotsView) : ViewTreeObserver.OnGlobalLayoutListener {
    val anchorView: View = anchorView

    override fun onGlobalLayout() {
        val observer: ViewTreeObserver = anchorView.viewTreeObserver
        if (observer.isAlive) {
            observer.removeOnGlobalLayoutListener(this)
        }
        targetView.applyScale(0.8f, 0.8f)
    }
}
