/*
 * Picks where the splash screen goes once updateConfigAndText has run, checking in a fixed order.
 * A required update wins first, then onboarding status, then the config value picks the state. The
 * NORMAL config and the not-onboarded case also emit a route that starts a fragment and finishes
 * the current screen. UpdateRequired, KYC and BAN only set a state, so the user stays on the
 * splash screen and the matching Boolean flow turns true.
 */
package app.splash.bindings

import app.home.HomeFragment
import app.navigation.NavigationEvent
import app.user.AppConfig
import onboarding.OnboardingFragment

internal class LoadingFlowAction(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        with(viewModel.interactor) {
            updateConfigAndText()
            if (isUpdateRequired()) {
                viewModel.state.value = UpdateRequiredState
            } else if (isOnboardingDone()) {
                when (getConfig()) {
                    AppConfig.NORMAL -> {
                        viewModel.state.value = NormalState
                        viewModel.router.emitEvent(
                            NavigationEvent.FragmentRoute(
                                fragmentToStart = HomeFragment::class.java,
                                finishCurrent = true,
                                animated = true
                            )
                        )
                    }
                    AppConfig.KYC -> {
                        viewModel.state.value = KycState
                    }
                    AppConfig.BAN -> {
                        viewModel.state.value = BanState
                    }
                }
            } else {
                viewModel.state.value = OnboardingState
                viewModel.router.emitEvent(
                    NavigationEvent.FragmentRoute(
                        fragmentToStart = OnboardingFragment::class.java,
                        finishCurrent = true,
                        animated = true
                    )
                )
            }
        }
    }
}
