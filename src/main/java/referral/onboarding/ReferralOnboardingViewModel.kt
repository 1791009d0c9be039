/*
 * Reports the onboarding as opened when the view model is created. When the start button is
 * pressed, it emits a back navigation event through the router.
 */
package referral.onboarding

import app.navigation.NavigationEvent
import com.telnera.core.launch
import interactors.ReferralOnboardingInteractor
import app.navigation2.Router as ReferralOnboardingRouter
import viewmodel.BaseViewModel

class ReferralOnboardingViewModel(
    private val interactor: ReferralOnboardingInteractor,
    override val events: ReferralOnboardingRouter
) : BaseViewModel() {

    init {
        interactor.onOnboardingOpened()
    }

    fun onStartButtonClick() {
        launch {
            events.emitEvent(NavigationEvent.BackEvent)
        }
    }

}
