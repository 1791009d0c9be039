/*
 * Apply action of the unused-bonus dialog: launches the same payout navigation that a continue
 * click uses.
 */
package app.telnotra.ui

import com.telnera.core.launch

class OnApplyUnusedBonusDialogClickFunction(private val viewModel: TelnoTraViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.launch(block = GoToPayoutCoroutine(viewModel))
    }
}
