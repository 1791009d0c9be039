/*
 * Turns each payout send result into feedback on the fragment. A CoinsRequired result that carries
 * a coin count builds a ToastView holding a BonusSlotsView, with one card slot per required coin,
 * and shows the navigator's unlock message. Every other result maps to a fixed message from the
 * fragment state. The quarantine message is first formatted with the lock-end date.
 */
package app.payout2

import android.view.View
import app.coins.SlotState
import app.toast.ScaleOnLayoutListener
import app.toast.ToastView
import com.telnera.core.norsaRa
import com.telnera.core.dateFormat
import com.telnera.core.showMessage
import com.telnera.core.ui.views.bonus_cards.BonusSlotsView
import com.telnera.screens.payout_submit.PayoutSubmitFragment
import java.util.ArrayList
import java.util.Date
import kotlin.coroutines.Continuation
import payout.PayoutResult as PayoutRequestSendResult

class PayoutMessageHandler(private val receiver: PayoutSubmitFragment) : Function2<PayoutRequestSendResult, Continuation<Unit>, Any?> {
    override fun invoke(result: PayoutRequestSendResult, continuation: Continuation<Unit>): Any? {
        if (result is PayoutRequestSendResult.CoinsRequired) {
            val needCoins = result.coinsNeeded
            if (needCoins != null) {
                // toInt keeps only the low 32 bits, so a Long outside Int range wraps. A negative
                // count builds an empty slot list.
                val needCoinsInt = needCoins.toInt()
                val ctx = receiver.requireContext()
                val text = receiver.navigator.norsaRa.newSlotUnlockMessage
                // If the navigator supplies no unlock message, nothing at all is shown for this
                // result.
                if (text != null) {
                    val view = ToastView(ctx)
                    val cards = BonusSlotsView(view.context)
                    cards.setupViews(needCoinsInt)
                    val viewsRoot = view.binding
                    viewsRoot.dividerView.visibility = View.VISIBLE
                    // one slot per required card, cycling through the known cards
                    val slots = ArrayList<SlotState>()
                    for (i in 0 until needCoinsInt) {
                        val state = when {
                            i < needCoinsInt -> {
                                val list = norsaRa
                                // norsaRa must be non-empty here, since i % 0 throws. With 3
                                // cards and 5 slots, the cards used are 0, 1, 2, 0, 1.
                                val card = list[i % list.size]
                                SlotState.CardSlot(card)
                            }
                            i == needCoinsInt -> SlotState.AddSlot
                            else -> SlotState.EmptySlot
                        }
                        slots.add(state)
                    }
                    cards.setSlots(slots)
                    viewsRoot.contentRow.addView(cards)
                    cards.viewTreeObserver.addOnGlobalLayoutListener(ScaleOnLayoutListener(cards, cards))
                    view.showText(text, true, false)
                }
            } else {
                // A CoinsRequired result without a coin count is shown as a successful payout.
                receiver.showMessage(receiver.state.messagePayoutSuccessful)
            }
        } else if (result is PayoutRequestSendResult.UnknownError) {
            receiver.showMessage(receiver.state.messageError)
        } else if (result is PayoutRequestSendResult.NotEnoughCoins) {
            receiver.showMessage(receiver.state.messageNotEnoughCoins)
        } else if (result is PayoutRequestSendResult.BelowMinimum) {
            // BelowMinimum reuses the not-enough-coins message.
            receiver.showMessage(receiver.state.messageNotEnoughCoins)
        } else if (result is PayoutRequestSendResult.Invalid) {
            receiver.showMessage(receiver.state.messageInvalidWallet)
        } else if (result is PayoutRequestSendResult.FaceIdNotAuthorized) {
            receiver.showMessage(receiver.state.messageNotAuth, true)
        } else if (result is PayoutRequestSendResult.Quarantined) {
            val lockedFmt = receiver.state.messageQuarantine
            val lockedUntil = result.lockedUntil
            // lockedUntil is read as epoch milliseconds. When it is null, null is passed to the
            // format call.
            val date = lockedUntil?.let { dateFormat.format(Date(it)) }
            receiver.showMessage(lockedFmt.format(date), true)
        } else if (result is PayoutRequestSendResult.Cancelled) {
        }
        // Unit is returned directly, so the collector never suspends here. A Cancelled result
        // reaches this point with no message shown.
        return Unit
    }
}
