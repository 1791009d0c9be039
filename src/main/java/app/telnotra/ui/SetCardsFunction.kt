/*
 * Collector callback that passes each emitted list of card stacks to the collection view for
 * display.
 */
package app.telnotra.ui

import app.bonus.CardStack
import com.telnera.core.ui.views.bonus_cards.NorsaRaSourceCollectionView

class SetCardsFunction(private val view: NorsaRaSourceCollectionView) : suspend (List<CardStack>) -> Unit {
    override suspend fun invoke(list: List<CardStack>) {
        view.setCards(list)
    }
}
