/*
 * Implements BonusesInteractor by delegating stored counters and flags to the session state,
 * postbacks and chests to the API client, and ad flows to the rewarded-video source.
 */
package app.bonuses

import httpclient.ApiClient

import rewarded.ads.RewardedVideoSource

import app.session.SessionState

class BonusesInteractorImpl(
  private val localRepository: SessionState,
  private val httpClient: ApiClient,
  private val casRewardedVideoFetcher: RewardedVideoSource
) : BonusesInteractor {

  /**
   * Read once at construction; the !! throws if the session config has no norsaRa, so the
   * interactor cannot be built then.
   */
  val config = localRepository.config.norsaRa!!

  override val cooldownSeconds: Int
    get() = config.maxAmount

  /**
   * Captured once when built, unlike cooldownSeconds, which rereads config on each access.
   */
  override val maxAttempts = config.bonusesInPeriod

  override suspend fun sendBonusPostback(countryCode: String) {
    httpClient.fetchOffer(countryCode)
  }
  
  override val lastRewardTime : Long?
    get()= localRepository.timestamp

  override val rewardedVideoCount: Int
    get() = localRepository.retryCount
  
  override val isInfoDialogForced: Boolean
    get() = localRepository.isPaused

  // Failures of the postback are ignored.
  override suspend fun sendCasPostbackNoError(cpm: Double) {
    try {
      httpClient.withdrawAmount(cpm)
    } catch (e: Throwable) {

    }
  }

  override suspend fun sendPostback(countryCode: String) {
    httpClient.fetchCountry(countryCode)
  }

  /**
   * A null chests list in the response becomes an empty list.
   */
  override suspend fun getBonusChests(): List<String> = httpClient.fetchCampaigns().chests.orEmpty()

  override fun observeBonusChests() = casRewardedVideoFetcher
    .showRewardedVideo()
    .let {
      BonusChestsFlow(
        source = it,
        interactor = this
      )
    }

  override val statusFlow
    get() = localRepository.errorFlow

  /**
   * Falls back to 5 when the config gives no video load time.
   */
  override fun observeRewardedVideoAvailable() = casRewardedVideoFetcher
    .loadVideo(config.videoLoadSeconds ?: 5)

  // Marks the bonus-cards info as seen, the flag that isInfoDialogForced (the session's isPaused) reads.
  override fun markInfoDialogSeen() = localRepository.pause()
}
