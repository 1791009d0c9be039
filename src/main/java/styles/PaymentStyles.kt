package styles

import payout.PayoutCard
import ui2.PaymentStyle

/** The style of the card's payment system ("paypal" is PAYPAL), or null for one the app has none for. */
fun PayoutCard.styleFor(): PaymentStyle? = styleFor(paymentSystem)

/** As above, for a payment system by its name. */
fun styleFor(paymentSystem: String): PaymentStyle? =
    PaymentStyle.values().firstOrNull { it.name.equals(paymentSystem, ignoreCase = true) }
