/*
 * Offers a choice between two services, kept in the local repository. The switch and taps on
 * either service container all go through updateState, which stores the choice with setMuted,
 * syncs the switch and enables only the chosen container. The starting state comes from
 * repository.eventFlow, or is off in the layout editor, where the repository is never touched.
 */
package com.telnera.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.cashway.reward.R
import bindings.SettingsSwitchBinding
import com.telnera.core.setEnabledRecursive
import com.telnera.core.setOnSafeClickListener
import injection.requireComponent

class ServiceSwitcherView : LinearLayout {

    /**
     * Looked up through the component on every access rather than cached.
     */
    private val repository get() = context.requireComponent().getLocalRepository()
    private val text get() = repository.text.account
    private var lastChecked: Boolean? = null

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, DEFAULT_STYLE_ATTR) {
        LayoutInflater.from(context).inflate(R.layout.view_service_switcher, this)
        val binding = SettingsSwitchBinding.bind(this)
        binding.switcher.setOnCheckedChangeListener { _, isChecked ->
            updateState(binding, isOn = isChecked)
        }
        // Tapping a service container selects that service
        binding.firstServiceContainer.setOnSafeClickListener {
            updateState(binding, isOn = false)
        }
        binding.secondServiceContainer.setOnSafeClickListener {
            updateState(binding, isOn = true)
        }
        if (isInEditMode) {
            updateState(binding, isOn = false)
        } else {
            binding.firstServiceName.text = text.serviceSwitcherFirstText
            binding.secondServiceName.text = text.serviceSwitcherSecondText
            updateState(binding, isOn = repository.eventFlow.value)
        }
    }

    /**
     * Applies the given state to the switch and both service containers.
     * Does nothing if the state has not changed.
     */
    fun updateState(
        binding: SettingsSwitchBinding,
        isOn: Boolean
    ) {
        // lastChecked starts null, so the first call always applies, even writing the repository
        // value back through setMuted. The guard also ends the loop that starts when setting
        // switcher.isChecked below fires the checked-change listener, which calls back here with
        // the same value.
        if (lastChecked == isOn) return
        lastChecked = isOn
        // Updating the value of the 'muted' variable when the switcher's value changes
        if (!isInEditMode) repository.setMuted(isOn)

        binding.switcher.isChecked = isOn

        // Updating text/selection states
        binding.firstServiceContainer.apply {
            // Exactly one container is enabled: the first when off, the second when on.
            setEnabledRecursive(!isOn, false)
        }
        binding.secondServiceContainer.apply {
            setEnabledRecursive(isOn, false)
        }
    }

    companion object {
        const val DEFAULT_STYLE_ATTR: Int = 0
    }
}
