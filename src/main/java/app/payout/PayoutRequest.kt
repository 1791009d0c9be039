package app.payout

import com.telnera.core.dateFormat
import java.util.Date

data class PayoutRequest(
    @b9.c_2("wallet")
    val wallet: String,
    @b9.c_2("amount")
    val amount: String,
    @b9.c_2("payment_system")
    val payment_system: String,
    @b9.c_2("status")
    val status: PayoutStatus,
    @b9.c_2("date_millis")
    val dateMillis: Long,
) {
    /**
     * dateMillis is epoch milliseconds; formatted anew with the shared dateFormat on every read.
     */
    val formattedDate: String
        get() = dateFormat.format(Date(dateMillis))
}
