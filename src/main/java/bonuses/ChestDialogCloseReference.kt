/*
 * Closes the chest dialog by clearing the view model's visibility flag.
 */
package bonuses

class ChestDialogCloseReference(private val viewModel: BonusesViewModel): () -> Unit {
    override fun invoke() {
        viewModel.chestDialogVisible.value = false
    }
}
