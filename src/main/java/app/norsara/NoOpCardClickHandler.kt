/*
 * Default view initializer that leaves a new BonusCardView unchanged.
 */
package app.norsara

import com.telnera.core.ui.views.bonus_cards.BonusCardView

internal object NoOpCardClickHandler : (BonusCardView) -> Unit {
    override fun invoke(it: BonusCardView): Unit = Unit
}
