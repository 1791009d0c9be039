/*
 * Zero-argument function object that forwards a click on its card and view to an optional handler;
 * with a null handler, invoking it does nothing.
 */
package app.norsara

import app.bonus.CardStack as BonusCard
import com.telnera.core.ui.views.bonus_cards.BonusCardView

internal class CardClickDispatcher(
    private val onClick: ((card: BonusCard, view: BonusCardView) -> Unit)?,
    private val card: BonusCard,
    private val view: BonusCardView,
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke(card, view)
    }
}
