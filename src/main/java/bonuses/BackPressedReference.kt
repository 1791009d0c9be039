/*
 * A function object that forwards each back press to the view model's onBackPressed.
 */
package bonuses

class BackPressedReference(private val viewModel: BonusesViewModel): () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
