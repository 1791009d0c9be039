/*
 * Callback that sets the given switch item to on through the switcher view's updateState.
 */
package app.toast

import bindings.SettingsSwitchBinding
import com.telnera.core.ui.views.ServiceSwitcherView

class ServiceSwitchOn(val view: ServiceSwitcherView, val item: SettingsSwitchBinding) : () -> Unit {
    override fun invoke() {
        view.updateState(item, true)
    }
}
