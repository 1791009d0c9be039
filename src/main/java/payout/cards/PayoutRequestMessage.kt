/*
 * Reasons a card tap was refused; one of them carries the date until which the card is
 * unavailable.
 */
package payout.cards

sealed class PayoutRequestMessage {
    class FormattedMessage(val tillDate: String) : PayoutRequestMessage()
    object PlainMessage : PayoutRequestMessage()
}
