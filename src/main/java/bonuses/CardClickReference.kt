/*
 * A card tap handler that passes the tapped card to the view model's CardMerger and ignores the
 * view argument.
 */
package bonuses

import app.bonus.CardStack as BonusCard
import com.telnera.core.ui.views.bonus_cards.BonusCardView

class CardClickReference(private val viewModel: BonusesViewModel): (BonusCard, BonusCardView) -> Unit {
    override fun invoke(p1: BonusCard, p2: BonusCardView) {
        viewModel.cardMerger.merge(p1)
    }
}
