package app.bonusstring

/**
 * One line of a bonus calculation: a card of [bonusCardType] (1 discount, 2 cashback, 3 bonus)
 * worth [amount] coins of a payout of [totalHC] coins.
 */
data class BonusString(
    val bonusCardType: Int,
    val amount: Long,
    val totalHC: Long,
)
