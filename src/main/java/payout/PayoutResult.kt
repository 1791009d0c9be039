/*
 * Outcomes of a payout request; only Quarantined and CoinsRequired carry data, and each of those
 * values may be null.
 */
package payout

sealed interface PayoutResult {
	object Cancelled : PayoutResult
	object UnknownError : PayoutResult
	object FaceIdNotAuthorized : PayoutResult
	object NotEnoughCoins : PayoutResult
	object BelowMinimum : PayoutResult
	class Quarantined(val lockedUntil: Long?) : PayoutResult
	class CoinsRequired(val coinsNeeded: Long?) : PayoutResult
	object Invalid : PayoutResult
}
