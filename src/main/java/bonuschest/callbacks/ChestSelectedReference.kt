package bonuschest.callbacks

import android.view.View
import androidx.core.view.isVisible
import com.telnera.core.animateScale
import com.telnera.core.ui.views.bonus_chests.BonusChestDialog
import kotlin.time.Duration.Companion.milliseconds

private class ChestSelectedReference(private val dialog: BonusChestDialog) : Function2<View, String, Unit> {
    override fun invoke(view: View, card: String) = with(dialog.binding) {
        norsaRaCollection.viewToAppearFrom = view
        // row of the selected card in the collection, counted from 1
        val i = (norsaRaCollection.positionOf(card) - 1) / norsaRaCollection.rowsCount + 1
        card1.isVisible = true
        // The second card shows only past row 1. For example, position 5 with rowsCount 3 gives
        // (5-1)/3+1 = 2.
        card2.isVisible = i > 1
        chooseTextView.isVisible = false
        rewardTextView.isVisible = true
        norsaRaCollection.isVisible = true
        // The title starts at zero scale so the 500 ms animation grows it in. The dialog keeps
        // that animator.
        titleText.scaleX = 0f
        titleText.scaleY = 0f
        buttonLayout.isVisible = true
        dialog.animator = titleText.animateScale(500.milliseconds, 0f, 1f)
    }
}
