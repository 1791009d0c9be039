/*
 * Applies one enabled flag to the button, its opacity and the cover over the cards.
 */
package app.telnotra.ui

import bindings.FragmentTelnoTraBinding

suspend fun collectEnabledState(enabled: Boolean, binding: FragmentTelnoTraBinding) {
    binding.button.setEnabled(enabled)
    // 8 is View.GONE and 0 is View.VISIBLE, so the cover blocks taps on the cards only while
    // disabled.
    binding.cardsTapCover.visibility = if (enabled) 8 else 0
    binding.button.alpha = if (enabled) 1.0f else 0.5f
}
