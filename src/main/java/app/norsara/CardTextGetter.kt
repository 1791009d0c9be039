package app.norsara

import com.telnera.core.ui.views.bonus_cards.ApplyBonusCalculationView
import injection.requireComponent

internal class CardTextGetter(
    private val view: ApplyBonusCalculationView,
) : (() -> Any?) {
    override fun invoke(): Any? {
        // Each call reads the session again; nothing is cached here.
        return view.context.requireComponent().getLocalRepository().text.norsaRa
    }
}
