package app.norsara

import com.telnera.core.ui.views.bonus_cards.ApplyBonusCalculationView
import utils.JsonUtils

internal class CardTextGetter(
    private val view: ApplyBonusCalculationView,
) : (() -> Any?) {
    override fun invoke(): Any? {
        // Each call goes through JsonUtils again; nothing is cached here.
        return JsonUtils.from(view.appContext).data().text.norsaRa
    }
}
