package app.interactor

import app.ads.AdvertisingIdProvider
import app.session.ResourceProvider
import app.session.SessionState
import app.user.AppConfig
import app.user.RewardMap
import attribution2.AttributionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Home's state and actions, read from and written to the session store: which app-wide dialog
 * shows, the rewards to announce, and the account state.
 */
class BottomMenuInteractor(
    private val localRepository: SessionState,
    val resources: ResourceProvider,
    private val attributionManager: AttributionManager,
) {
    /** The welcome bonus dialog shows while the welcome bonus is available. */
    fun isKycRequiredFlow(): StateFlow<Boolean> = localRepository.impressionFlow

    /** The rate-app dialog shows when the earned coins passed a rate-app threshold not yet shown. */
    fun isBannedFlow(): StateFlow<Boolean> = localRepository.loadFlow

    fun userConfigFlow(): Flow<AppConfig> = localRepository.clickFlow

    /** The coins each earn service added since they were last announced. */
    fun dialogStateFlow(): StateFlow<RewardMap> = localRepository.rewardFlow

    fun clearRewards() = localRepository.startSession()

    /** The strict payout dialog opens Home when the config replaces the welcome bonus with it. */
    fun isBannedNow(): Boolean = isStrictPayoutEnabled() && localRepository.impressionFlow.value

    fun isStrictPayoutEnabled(): Boolean = localRepository.config.strictPayout.isWelcomeBonusReplaced

    /** Looks the advertising id up once, in the screen's scope, off the main thread. */
    fun attach(provider: AdvertisingIdProvider) {
        provider.scope.launch(Dispatchers.IO) { attributionManager.getAdvertisingId() }
    }

    fun isGoodRating(rating: Int): Boolean = rating >= localRepository.config.rateApp.minRating

    fun closeRateAppDialog() = localRepository.complete()

    fun closeNorsaRaDialog() = localRepository.pause()

    /** The welcome bonus (or the strict payout dialog in its place) was seen. */
    fun closeDialog() = localRepository.resume()
}
