/*
 * Relays each checked-state change of a compound button to the switcher view's updateState,
 * passing along the bound switch item and its new state.
 */
package app.toast

import android.widget.CompoundButton
import bindings.SettingsSwitchBinding
import com.telnera.core.ui.views.ServiceSwitcherView

class ServiceSwitchListener(val view: ServiceSwitcherView, val item: SettingsSwitchBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        view.updateState(item, isChecked)
    }
}
