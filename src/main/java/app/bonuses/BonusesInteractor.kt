/*
 * Declares the bonus feature's contract: limits and reward state, rewarded-video availability and
 * results, chest loading, postbacks, and a current status string.
 */
package app.bonuses

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.StateFlow

interface BonusesInteractor {

  val maxAttempts: Int

  fun markInfoDialogSeen()

  val cooldownSeconds: Int

  /**
   * Returns the concrete wrapping type, so implementations must build a BonusChestsFlow.
   */
  fun observeBonusChests(): BonusChestsFlow

  fun observeRewardedVideoAvailable(): Flow<Boolean>
  
  suspend fun sendCasPostbackNoError(cpm: Double)
  
  suspend fun sendPostback(countryCode: String)
  
  suspend fun sendBonusPostback(countryCode: String)
  
  suspend fun getBonusChests(): List<String>

  val lastRewardTime: Long?

  val rewardedVideoCount: Int

  val isInfoDialogForced: Boolean
  
  val statusFlow: StateFlow<String>
}
