package app.norsara

import com.telnera.core.ui.views.bonus_cards.ApplyBonusCalculationView
import injection.requireComponent

internal class CardCountGetter(
    private val view: ApplyBonusCalculationView,
) : (() -> Int) {
    override fun invoke(): Int {
        // Throws NullPointerException when the config has no norsaRa; otherwise returns the
        // slot count.
        return view.context.requireComponent().getLocalRepository().config.norsaRa!!.slots.size
    }
}
