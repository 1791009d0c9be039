/*
 * Outcomes of a coin check: ready, short by needCoins, or cancelled.
 */
package app.coins

sealed interface CoinsResult {
    object Ready : CoinsResult
    data class NotEnoughCoins(val needCoins: Long) : CoinsResult
    object Cancelled : CoinsResult
}
