/*
 * Back-press callback that defers to the view model, which closes an open dialog first.
 */
package app.telnotra.ui

class OnBackPressedFunction(private val viewModel: TelnoTraViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
