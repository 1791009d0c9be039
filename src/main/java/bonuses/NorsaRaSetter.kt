/*
 * Suspend callback that hands each received list of card stacks to a NorsaRaMergeCollectionView
 * through setCards.
 */
package bonuses

import app.bonus.CardStack as BonusCard
import com.telnera.core.ui.views.bonus_cards.NorsaRaMergeCollectionView

internal class NorsaRaSetter(
    private val view: NorsaRaMergeCollectionView
) : suspend (List<BonusCard>) -> Unit {
    override suspend fun invoke(cards: List<BonusCard>) {
        view.setCards(cards)
    }
}
