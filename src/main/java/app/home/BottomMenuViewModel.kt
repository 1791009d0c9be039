/*
 * Backs the home screen's bottom menu. It exposes KYC, ban and dialog state from the interactor,
 * sends navigation events through the router, and sends rating feedback through its own flow. On
 * creation it requests a reload, turns on loading if the user is already banned, and attaches an
 * advertising ID provider. The dialog functions in this package call its suspend methods.
 */
package app.home

import app.ads.AdvertisingIdProvider
import app.user.AppConfig
import viewmodel.BaseViewModel
import app.cashway.reward.R
import app.codec.StringCodec
import app.interactor.BottomMenuInteractor
import app.models.RatingFeedback
import app.navigation.NavigationEvent
import app.navigation2.Router
import com.telnera.core.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map

class BottomMenuViewModel(
    val interactor: BottomMenuInteractor,
    private val router: Router
) : BaseViewModel() {
    val isKycRequired: StateFlow<Boolean> = interactor.isKycRequiredFlow()
    val kycStateFlow: Flow<Boolean> = interactor.userConfigFlow().map { it == AppConfig.KYC }
    val banStateFlow: Flow<Boolean> = interactor.userConfigFlow().map { it == AppConfig.BAN }
    val isBanned: StateFlow<Boolean> = interactor.isBannedFlow()
    val dialogState = interactor.dialogStateFlow()

    /**
     * The flow has no replay and no buffer. emit waits for current collectors, and an event sent
     * with no collector is dropped.
     */
    private val feedbackEvents = MutableSharedFlow<Any>()
    val eventFlow = feedbackEvents.asSharedFlow()

    init {
        launch { router.emitEvent(NavigationEvent.ReloadEvent) }
        launch {
            if (interactor.isBannedNow()) {
                router.emitEvent(NavigationEvent.SetLoading(true))
            }
        }

        interactor.attach(AdvertisingIdProvider.forViewModel(this))
    }


    override val events: Router get() = router

    suspend fun onAppRatedCoroutine() {
        // Picks in-app review or the rate-app event from a decoded config string. A non-boolean
        // result fails the cast.
        if (StringCodec.decodeConfig(interactor.resources.resources.getString(R.string.aiar), Boolean::class.java) as Boolean) {
            router.emitEvent(NavigationEvent.RequestReview)
        } else {
            router.emitEvent(NavigationEvent.RateApp)
        }
    }

    suspend fun onAppRatedFeedbackCoroutine() {
        feedbackEvents.emit(RatingFeedback)
    }

    suspend fun onStrictPayoutDialogButtonClickCoroutine() {
        router.emitEvent(NavigationEvent.LogoutEvent)
    }
}
