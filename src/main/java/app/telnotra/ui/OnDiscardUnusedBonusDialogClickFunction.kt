/*
 * Discard action of the unused-bonus dialog: it only hides the dialog and stays on the screen.
 */
package app.telnotra.ui

class OnDiscardUnusedBonusDialogClickFunction(private val viewModel: TelnoTraViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.unusedDialogVisible.value = false
    }
}
