/*
 * Immutable display data for one payout row: preformatted strings, resource ids for the state
 * badge, and the PayoutRequest handed back on click.
 */
package payoutrequest

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.payout.PayoutRequest as Payout
import ui2.PaymentStyle

data class PayoutRequestVO constructor(
    val header: String?,
    val wallet: String,
    val amount: String,
    val state: String,
    @DrawableRes val stateBgRes: Int,
    val style: PaymentStyle?,
    val request: Payout,
    @ColorRes val stateTextColorRes: Int) {


}
