/*
 * Shows the payout card list and reacts to its view model. Card taps go to the view model, and
 * balance changes refresh the adapter. Refusal messages are shown using texts from the navigator's
 * payout request.
 */
package payout.cards

import android.os.Bundle
import android.view.View
import ui2.BaseFragment
import bindings.RecyclerListBinding
import com.telnera.core.observe
import com.telnera.core.showMessage
import payoutcards.PayoutCardGroupAdapter

class PayoutCardsFragment : BaseFragment<RecyclerListBinding, PayoutCardsViewModel>(RecyclerListBinding::inflate) {

    /**
     * The adapter is built on first use in onViewCreated, so its starting time is the balance at
     * that moment.
     */
    private val adapter by lazy {
        PayoutCardGroupAdapter(
            cards = viewModel.cards,
            listener = viewModel::onCardClick,
            initialTime = viewModel.balance.value,
            textProvider = viewModel.text
        )
    }

    override fun onResume() {
        super.onResume()
        binding.clickPointer.updateVisibility()
        binding.itemsList.suppressLayout(viewModel.interactor.isLayoutSuppressed())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemsList.adapter = adapter
        binding.titleText.text = navigator.payoutRequest.title

        observe(viewModel.eventStream, this::onMessage)

        observe(viewModel.balance) {
            // Every row is redrawn only when the balance changes; for example, 100 followed by 100
            // again causes no refresh.
            if (it != adapter.currentTime) {
                adapter.currentTime = it
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onMessage(message: PayoutRequestMessage) {
        // FormattedMessage fills the out-of-sale template with the unavailable-till date, while
        // PlainMessage shows the fixed not-enough-coins text.
        when (message) {
            is PayoutRequestMessage.FormattedMessage -> showMessage(navigator.payoutRequest.messageOutOfSale.format(message.tillDate))
            PayoutRequestMessage.PlainMessage -> showMessage(navigator.payoutRequest.messageNotEnoughCoins)
        }
    }
}
