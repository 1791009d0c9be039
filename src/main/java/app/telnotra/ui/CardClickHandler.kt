/*
 * Card tap callback: passes the tapped card stack to the view model's card merger, which moves one
 * of it into a slot.
 */
package app.telnotra.ui

import com.telnera.core.ui.views.bonus_cards.BonusCardView
import com.telnera.screens.apply_bonuses.TelnoTraFragment
import app.bonus.CardStack

class CardClickHandler(private val fragment: TelnoTraFragment) : (CardStack, BonusCardView) -> Unit {
    override fun invoke(card: CardStack, bonusCardView: BonusCardView) {
        fragment.viewModel.cardMerger.moveToSlot(card)
    }
}
