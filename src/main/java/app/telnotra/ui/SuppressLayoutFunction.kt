/*
 * Collector callback that forwards each emitted flag to suppressLayout on the card collection
 * view.
 */
package app.telnotra.ui

import com.telnera.core.ui.views.bonus_cards.NorsaRaSourceCollectionView

class SuppressLayoutFunction(private val view: NorsaRaSourceCollectionView) : suspend (Boolean) -> Unit {
    override suspend fun invoke(z: Boolean) {
        view.suppressLayout(z)
    }
}
