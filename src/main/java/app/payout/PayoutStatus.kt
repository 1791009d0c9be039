package app.payout

/**
 * Each constant carries its own tag "0" to "5"; keep tags unique when adding constants.
 */
enum class PayoutStatus {
    @b9.c_2("0") PENDING,
    @b9.c_2("1") PAID,
    @b9.c_2("2") DECLINED,
    @b9.c_2("3") PAUSED,
    @b9.c_2("4") KYC,
    @b9.c_2("5") BAN
}
