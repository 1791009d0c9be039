/*
 * Continue click: while another card could still be added, shows the unused-bonus dialog instead
 * of going straight to payout.
 */
package app.telnotra.ui

import com.telnera.core.launch

class OnContinueClickFunction(private val viewModel: TelnoTraViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.canAddCardFlow.value) {
            viewModel.unusedDialogVisible.value = true
        } else {
            viewModel.launch(block = GoToPayoutCoroutine(viewModel))
        }
    }
}
