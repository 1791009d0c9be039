/*
 * Runs the payout confirmation screen: updateCards splits the card's coin total into three bonus
 * amounts for bonusSummary, and onSendClick submits the payout through the interactor. The submit
 * state moves from IDLE to SENDING and back, and isSending and sendingDone are derived from it. A
 * result that arrives while the screen is paused is kept in pendingResult and handled later by
 * onResume through operateResult, which emits it, waits, then navigates. updateCards must run
 * before onSendClick or onApplyNorsaRaClick, because both read the lateinit payoutCard and
 * norsaRa.
 */
package app.payout2

import app.bonus.CardStack
import payout.PayoutCard
import com.telnera.core.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.navigation.NavigationEvent
import payout.PayoutInteractor
import payout.PayoutResult
import app.menu.impl.PayoutRouter as Router
import app.bonusstring.BonusString as BonusSummaryItem
import viewmodel.BaseViewModel
import kotlin.time.Duration.Companion.milliseconds

class PayoutSubmitViewModel(
    val interactor: PayoutInteractor,
    private val router: Router
) : BaseViewModel() {


    var payoutId = interactor.wallet
    private val state = MutableStateFlow(SubmitState.IDLE)
    private val resultEvents = MutableSharedFlow<PayoutResult>()

    val mutableBonusSummary = MutableStateFlow<List<BonusSummaryItem>>(emptyList())
    val bonusSummary = mutableBonusSummary.asStateFlow()
    lateinit var payoutCard: PayoutCard
    lateinit var norsaRa: List<CardStack>


    /**
     * Emits Unit each time the state becomes SENDING. Because it is backed by a StateFlow, a
     * repeated SENDING value is not emitted again.
     */
    val sendingDone: Flow<Unit> = state.asSharedFlow()
        .filter { it == SubmitState.SENDING }
        .map { }

    val isSending = state
        .map { it == SubmitState.SENDING }

    val eventsFlow = resultEvents.asSharedFlow()

    /**
     * Set only when a result returns while isActive is false, and cleared at the start of
     * operateResult.
     */
    var pendingResult: PayoutResult? = null
    var isActive = false

    init {
        launch {
            // Each emission reuses the current payoutCard, so lists that arrive before it is
            // assigned are skipped.
            interactor.availableMethods.collect { cards ->
                if (::payoutCard.isInitialized) {
                    updateCards(payoutCard, cards)
                }
            }
        }
    }

    /**
     * Example: 1000 coins with cards (type 1, 10) then (type 2, 20) gives net 100, then a
     * remainder of 900 and so gross 180. Division truncates toward zero, and card types other than
     * 1, 2 and 3 are ignored.
     */
    fun updateCards(
        payoutCard: PayoutCard,
        norsaRa: List<CardStack>
    ) {
        this.payoutCard = payoutCard
        this.norsaRa = norsaRa

        val totalHc = payoutCard.coins
        var netSplit = 0L
        var grossSplit = 0L
        var variantSplit = 0L

        norsaRa.forEach { card ->
            // Percentages are taken from the balance left after the standard cards only
            val remainder = totalHc - netSplit
            when (card.type) {
                1 -> {
                    val value = remainder * card.amount / 100
                    netSplit += value
                }
                2 -> {
                    val value = remainder * card.amount / 100
                    grossSplit += value
                }
                3 -> {
                    val value = remainder * card.amount / 100
                    variantSplit += value
                }
            }
        }
        // The summary is listed in the order 3, 1, 2, not the order in which the amounts were
        // computed.
        mutableBonusSummary.value = listOf(
            BonusSummaryItem(
                bonusCardType = 3,
                amount = variantSplit,
                totalHC = totalHc
            ),
            BonusSummaryItem(
                bonusCardType = 1,
                amount = netSplit,
                totalHC = totalHc
            ),
            BonusSummaryItem(
                bonusCardType = 2,
                amount = grossSplit,
                totalHC = totalHc
            ),
        )
    }

    override val events get() = router

    fun onSendClick() {
        launch {
            // The state stays SENDING until operateResult runs, so isSending remains true while
            // the screen is paused.
            state.value = SubmitState.SENDING

            val result = interactor.requestPayout(
                wallet = payoutId,
                card = payoutCard,
                period = norsaRa
                    .joinToString(separator = ",") { it.id }
            )
            if (isActive) {
                operateResult(result)
            } else {
                pendingResult = result
            }
        }
    }

    fun onResume() {
        isActive = true
        pendingResult?.let {
            launch {
                operateResult(it)
            }
        }
    }

    suspend fun operateResult(result: PayoutResult) {
        pendingResult = null
        // With default MutableSharedFlow settings, this suspends until current collectors take the
        // value, and the value is dropped if nothing is collecting.
        resultEvents.emit(result)
        // The 600 ms pause comes before any navigation and before the state returns to IDLE.
        delay(600.milliseconds)
        if (result is PayoutResult.CoinsRequired) {
            router.openNextScreen()
        } else if (result == PayoutResult.NotEnoughCoins) {
            router.emitEvent(NavigationEvent.BackEvent)
        }
        // Reached for every result, including those that trigger no navigation.
        state.value = SubmitState.IDLE
    }

    fun onPause() {
        isActive = false
    }


    fun onApplyNorsaRaClick() {
        launch {
            router.emitEvent(NavigationEvent.TelnoTraRoute(payoutCard, norsaRa))
        }
    }

    fun onBackButtonClick() {
        launch {
            router.emitEvent(NavigationEvent.BackEvent)
        }
    }
}
