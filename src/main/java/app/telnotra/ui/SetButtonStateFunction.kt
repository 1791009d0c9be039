/*
 * Collector callback that pushes each emitted apply-button state, a CoinsResult imported under
 * another name, into the button.
 */
package app.telnotra.ui

import com.telnera.core.ui.views.ApplyBonusButton
import app.coins.CoinsResult as ApplyButtonState

class SetButtonStateFunction(private val button: ApplyBonusButton) : suspend (ApplyButtonState) -> Unit {
    override suspend fun invoke(state: ApplyButtonState) {
        button.setState(state)
    }
}
