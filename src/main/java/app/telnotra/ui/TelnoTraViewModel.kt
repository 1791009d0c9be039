/*
 * Keeps the bonus screen's state in state flows that the fragment collects. A SlotHolder owns the
 * slots and a CardMerger owns the hand. Both report changes through callbacks that write into the
 * mutable flows and then recompute the apply button state from the current payout card's coins.
 * startWith must run before any move to payout, because it sets currentTimeState, which the payout
 * coroutine dereferences with !!. User actions arrive through small function objects that read and
 * write these flows.
 */
package app.telnotra.ui

import app.telnotra.domain.Interactor
import app.navigation2.Router
import app.bonuses.navigation.TelnoTraRouter
import app.bonus.CardMerger
import app.bonus.SlotHolder
import app.bonus.CardStack
import app.navigation.NavigationEvent
import payout.PayoutCard
import com.telnera.core.launch
import com.telnera.core.slotsToCards
import com.telnera.core.totalCoins
import app.coins.CoinsResult as ApplyButtonState
import app.coins.SlotState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import viewmodel.BaseViewModel

class TelnoTraViewModel(
    private val interactor: Interactor,
    val router: TelnoTraRouter

) : BaseViewModel() {

    override val events: Router get() = router


    /**
     * Each mutable flow has a read-only StateFlow view below it, but the function objects in this
     * package still write unusedDialogVisible directly.
     */
    val applyButtonState = MutableStateFlow<ApplyButtonState>(ApplyButtonState.Ready)
    val slots = MutableStateFlow<List<SlotState>>(listOf())
    val cards = MutableStateFlow<List<CardStack>>(listOf())
    val canAddCard = MutableStateFlow(true)
    private val busy = MutableStateFlow(false)
    val unusedDialogVisible = MutableStateFlow(false)

    val applyButtonStates = applyButtonState.asStateFlow()
    val slotsFlow = slots.asStateFlow()
    val cardsFlow = cards.asStateFlow()
    val canAddCardFlow = canAddCard.asStateFlow()
    val busyFlow = busy.asStateFlow()
    val unusedDialogVisibleFlow = unusedDialogVisible.asStateFlow()

    /**
     * Null until startWith sets it. startWith uses the null as its run-once guard, and
     * updateApplyButtonState treats it as zero coins.
     */
    var currentTimeState: PayoutCard? = null


    fun updateApplyButtonState(slots: List<SlotState>, canAddCard: Boolean) {
        val availableCoins = currentTimeState?.coins ?: 0L
        val norsaRa = slots.slotsToCards()
        val bonusCoins = availableCoins.totalCoins(norsaRa)
        val timeout = interactor.getTimeout()
        // Example: with 100 available coins, totalCoins returning 30 and a timeout of 20, spare is
        // 50, so the state is NotEnoughCoins(50). At zero or below, the add-card flag chooses
        // between Ready and Cancelled.
        val spareCoins = availableCoins - bonusCoins - timeout

        val applyButtonState = if (spareCoins > 0)
            ApplyButtonState.NotEnoughCoins(spareCoins)
        else if (canAddCard)
            ApplyButtonState.Ready
        else
            ApplyButtonState.Cancelled
        this.applyButtonState.value = applyButtonState
    }

    /**
     * Built during construction from three interactor values, so those calls run when the view
     * model is created. Every slot change goes to SlotsChangeListener.
     */
    private val norsaRaSource = SlotHolder(
        unlockedSlotsCount = interactor.getCardCount(),
        slotsCost = interactor.getCategories(),
        centsToUnlockSlot = interactor.getLastUpdateTime(),
        onSlotsChange = SlotsChangeListener(this)
    )

    /**
     * Must stay below norsaRaSource, which it uses; card list changes are written into cards.
     */
    val cardMerger = CardMerger(1, norsaRaSource, OnCanAddCardChangedFunction(this)).apply {
        setOnChange { cards.value = it }
    }

    /**
     * Runs once per view model: the user's cards fill the hand, the slots open for [card], and the
     * cards already chosen for it go back into the slots.
     */
    fun startWith(card: PayoutCard, norsaRa: List<CardStack>) {
        if (currentTimeState != null) return
        currentTimeState = card
        cardMerger.load(interactor.getCards())
        norsaRaSource.initSlots(card.cents)
        // Runs after load and initSlots, so these moves meet a filled hand and slots already
        // opened for card.cents.
        norsaRa.forEach(cardMerger::moveToSlot)
    }

    fun onContinueClick() = OnContinueClickFunction(this).invoke()

    fun onApplyUnusedDialog() = OnApplyUnusedBonusDialogClickFunction(this).invoke()

    fun onDiscardUnusedDialog() = OnDiscardUnusedBonusDialogClickFunction(this).invoke()

    /** Takes the card in slot [index] back into the hand. */
    fun onSlotReturn(index: Int) = cardMerger.addCardFromSlot(index)

    /** Puts one of [card] in the next open slot. */
    fun onCardClicked(card: CardStack) = cardMerger.moveToSlot(card)

    fun onBackPressed() {
        // An open unused-bonus dialog consumes the back press. Only when it is closed does a back
        // event go to the router, from a launched coroutine.
        if (unusedDialogVisible.value) {
            unusedDialogVisible.value = false
            return
        }
        launch {
            router.emitEvent(NavigationEvent.BackEvent)
        }
    }


    /**
     * Gets each slot list from SlotHolder. It refreshes the interactor when any slot holds a card,
     * publishes the slots, and then recomputes the button with the current add-card flag.
     */
    inner class SlotsChangeListener(
        private val receiver: TelnoTraViewModel
    ) : (List<SlotState>) -> Unit {
        override fun invoke (slots: List<SlotState>) {
            if (slots.any { it is SlotState.CardSlot })
                receiver.interactor.refresh()
            receiver.slots.value = slots
            receiver.updateApplyButtonState(slots, receiver.canAddCard.value)
        }
    }

    /**
     * Gets add-card changes from CardMerger, publishes them, and recomputes the button against the
     * last published slots.
     */
    inner class OnCanAddCardChangedFunction(
        private val receiver: TelnoTraViewModel

    ) : (Boolean) -> Unit {
        override operator fun invoke (canAddCard: Boolean) {
            receiver.canAddCard.value = canAddCard

            receiver.updateApplyButtonState(receiver.slots.value, canAddCard)
        }
    }


}
