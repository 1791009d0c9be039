package app.norsara

import com.telnera.core.ui.views.bonus_cards.ApplyBonusCalculationView
import utils.JsonUtils

internal class CardCountGetter(
    private val view: ApplyBonusCalculationView,
) : (() -> Int) {
    override fun invoke(): Int {
        // Throws NullPointerException when the config has no norsaRa; otherwise returns the
        // slot count.
        return JsonUtils.from(view.appContext).data().config.norsaRa!!.slots.size
    }
}
