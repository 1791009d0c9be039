package bonuschest.callbacks

import android.view.View
import androidx.core.view.isVisible
import com.telnera.core.animateScale
import com.telnera.core.ui.views.bonus_chests.BonusChestDialog
import kotlin.time.Duration.Companion.milliseconds

internal class ChestSelectedReference(private val dialog: BonusChestDialog) : Function2<View, String, Unit> {
    override fun invoke(view: View, card: String) = with(dialog.binding) {
        norsaRaCollection.viewToAppearFrom = view
        // rows that the chest's cards fill in the collection, counted from 1
        val i = (norsaRaCollection.loadCards(card) - 1) / norsaRaCollection.rowsCount + 1
        cardOne.isVisible = true
        // The second card shows only past row 1. For example, 5 cards with rowsCount 3 give
        // (5-1)/3+1 = 2.
        cardTwo.isVisible = i > 1
        firstText.isVisible = false
        secondText.isVisible = true
        norsaRaCollection.isVisible = true
        // The title starts at zero scale so the 500 ms animation grows it in. The dialog keeps
        // that animator.
        titleText.scaleX = 0f
        titleText.scaleY = 0f
        rightFrame.isVisible = true
        dialog.animator = titleText.animateScale(500.milliseconds, 0f, 1f)
    }
}
