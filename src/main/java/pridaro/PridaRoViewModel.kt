/*
 * Backs a payout request list screen from one private state flow. A load starts on construction
 * and again on each retry; it sets Loading, then Empty, Loaded or Error. Boolean flows for each
 * state and the list of display items are all mapped from that one flow. A click on an item wraps
 * it in a PayoutAction chosen by status and sends a ShowDialog event through the router.
 */
package pridaro

import androidx.activity.o_2
import app.navigation.NavigationEvent
import app.cashway.reward.R
import app.payout.PayoutRequest as Payout
import payout2.PayoutInteractor
import app.menu.impl.PayoutRouter
import app.payout.PayoutStatus
import app.navigation2.Router
import com.telnera.core.launch
import app.utils.StringUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import payoutrequest.PayoutRequestVO as PayoutItem
import styles.styleFor
import viewmodel.BaseViewModel

internal class PridaRoViewModel(
    private val interactor: PayoutInteractor,
    private val router: PayoutRouter
) : BaseViewModel() {

    override val events: Router
        get() = router

    /**
     * Single source of truth for the screen; every public flow below is derived from it.
     */
    private val state = MutableStateFlow<PridaRoState>(PridaRoState.Initial)

    init {
        o_2.c(0, 7)
    }

    val loadingFlow: Flow<Boolean> = state.map { it is PridaRoState.Loading }

    val emptyFlow: Flow<Boolean> = state.map { it is PridaRoState.Empty }

    val errorFlow: Flow<Boolean> = state.map { it is PridaRoState.Error }

    val loadedFlow: Flow<Boolean> = state.map { it is PridaRoState.Loaded }

    /**
     * Any state other than Loaded yields an empty list. For dates A, A, B the headers come out as
     * A, null, B; for the first item, getOrNull(-1) returns null, so a non-null date is always
     * shown.
     */
    val itemsFlow: Flow<List<PayoutItem>> = state.map {
        val loaded = it as? PridaRoState.Loaded ?: return@map emptyList()
        loaded.payouts.mapIndexed { index, payout ->
            val previous = loaded.payouts.getOrNull(index - 1)
            // Status labels come from the interactor and are fetched once for each item.
            val text = interactor.getText()
            PayoutItem(
                // The date is shown only on the first payout of a run with the same date
                header = payout.formattedDate.takeIf { date -> date != previous?.formattedDate },
                wallet = payout.wallet,
                style = styleFor(payout.payment_system),
                state = when (payout.status) {
                    // Any status other than PAID or DECLINED falls through to the pending text,
                    // background and colour, as it does in onItemClick.
                    PayoutStatus.PAID -> text.statusPaid
                    PayoutStatus.DECLINED -> text.statusDeclined
                    else -> text.statusPending
                },
                stateBgRes = when (payout.status) {
                    PayoutStatus.PAID -> R.drawable.bg_payout_request_paid
                    PayoutStatus.DECLINED -> R.drawable.bg_payout_request_declined
                    else -> R.drawable.bg_payout_request_pending
                },
                stateTextColorRes = when (payout.status) {
                    PayoutStatus.PAID -> R.color.payment_style_paid_text_color
                    PayoutStatus.DECLINED -> R.color.payment_style_declined_text_color
                    else -> R.color.payment_style_pending_text_color
                },
                amount = StringUtils.formatAmount(payout.amount),
                request = payout
            )
        }
    }

    /**
     * Init blocks and property initializers run in declaration order, so this first load starts
     * only after state and every derived flow above are assigned.
     */
    init {
        onRetryClick()
    }

    /**
     * Loading is set before the fetch so the loading flow turns true. Any exception from the
     * interactor ends in Error rather than escaping the coroutine.
     */
    fun onRetryClick() {
        launch {
            try {
                state.value = PridaRoState.Loading
                val payouts = interactor.getPayoutRequests()
                state.value = if (payouts.isEmpty()) {
                    PridaRoState.Empty
                } else {
                    PridaRoState.Loaded(payouts)
                }
            } catch (e: Exception) {
                state.value = PridaRoState.Error
            }
        }
    }

    /**
     * The status mapping matches itemsFlow, so the dialog variant always agrees with the badge
     * shown on the item.
     */
    fun onItemClick(item: Payout) {
        launch {
            val navigate = when (item.status) {
                PayoutStatus.PAID -> PayoutAction.PaidAction(item)
                PayoutStatus.DECLINED -> PayoutAction.DeclinedAction(item)
                else -> PayoutAction.PendingAction(item)
            }
            router.router.emitEvent(NavigationEvent.ShowDialog(navigate))
        }
    }

}
