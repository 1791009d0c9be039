package app.utils

import java.util.Locale

object StringUtils {
    /** A payout amount in cents as dollars: "500" is "$5.00"; any other text is shown as it is. */
    fun formatAmount(amount: String): String =
        amount.toLongOrNull()?.let { String.format(Locale.US, "$%d.%02d", it / 100, it % 100) } ?: amount
}
