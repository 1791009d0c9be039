/*
 * Starts saving: raises the view model's loading flag, then sends the card merger's merges as a
 * bonus postback.
 */
package bonuses

internal class SavingFlowCoroutine(
    private val viewModel: BonusesViewModel
) {
    suspend operator fun invoke() {
        viewModel.loading.value = true

        viewModel.apply {
            interactor.sendBonusPostback(cardMerger.getMerges())
        }
    }
}
