/*
 * Builds one of ten kinds of object on demand, picked by an integer id fixed when the factory is
 * created. Ids 0 to 8 each construct a presenter, tracker, repository or controller from two
 * providers: provider supplies the first argument and dependency the second, and both are fetched
 * again on every get() call. The CoreModule constructor sets id 9, where get() asks the module for
 * a CustomizationProvider using a ResourceProvider taken from provider.
 */
package app.analytics

import activity.ActivityManager
import android.content.Context
import app.di.CoreModule
import attribution.ResourceAttributionSource
import httpclient.ApiClient
import app.datasource.ScreenInteractor
import onboarding.OnboardingViewModel as OnboardingPresenter
import domain.onboarding.OnboardingInteractor
import router.OnboardingRouter
import app.payout2.PayoutSubmitViewModel as PayoutPresenter
import pridaro.PridaRoViewModel as PridaRoPresenter
import payout2.PayoutInteractor as PridaRoInteractor
import app.menu.impl.PayoutRouter as PridaRoRouter
import payout.PayoutInteractor
import jalvolia.JalvoLiaFaceIdController as PayoutRequestController
import app.jalvolia.CustomizationProvider
import app.menu.impl.PayoutRouter
import le.InteractorRouterPresenter
import app.referral.invite.ReferralInviteViewModel as ReferralInvitePresenter
import domain.InviteInteractor as ReferralInviteInteractor
import routing.InviteRouter as ReferralInviteRouter
import repository.Repository
import repository.RepositoryImpl
import app.routing.ScreenRouter
import session.SessionController
import app.session.ResourceProvider
import app.session.SessionState
import javax.inject.Provider

class ServiceFactory : Provider<Any> {
    /**
     * Chooses the branch in get(); any value outside 0 to 8 falls to the CoreModule branch, so
     * dependency must then be a CoreModule.
     */
    private val id: Int
    /**
     * Typed Any because it holds a Provider<*> for ids 0 to 8 and a CoreModule for id 9.
     */
    private val dependency: Any
    private val provider: Provider<*>

    /**
     * For ids 0 to 8 the dependency must itself be a Provider<*>, because get() casts it and calls
     * get() on it.
     */
    constructor(provider: Provider<*>, dependency: Provider<*>, id: Int) {
        this.id = id
        this.provider = provider
        this.dependency = dependency
    }

    constructor(dependency: CoreModule, provider: Provider<*>) {
        id = 9
        this.dependency = dependency
        this.provider = provider
    }

    // Builds the instance selected by [id].
    override fun get(): Any {
        return when (id) {
            // The casts happen only here, so a provider returning the wrong type fails with
            // ClassCastException when get() runs, not when the factory is built.
            0 -> EventTracker(provider.get() as Context, (dependency as Provider<*>).get() as ResourceAttributionSource)
            1 -> RepositoryImpl(provider.get() as ApiClient, (dependency as Provider<*>).get() as SessionState)
            2 -> OnboardingPresenter(interactor = provider.get() as OnboardingInteractor, router = (dependency as Provider<*>).get() as OnboardingRouter)
            3 -> SessionController(provider.get() as ActivityManager, (dependency as Provider<*>).get() as SessionState)
            4 -> PayoutPresenter(provider.get() as PayoutInteractor, (dependency as Provider<*>).get() as PayoutRouter)
            5 -> InteractorRouterPresenter(provider.get() as ScreenInteractor, (dependency as Provider<*>).get() as ScreenRouter)
            6 -> PayoutRequestController(provider.get() as ActivityManager, (dependency as Provider<*>).get() as CustomizationProvider)
            7 -> ReferralInvitePresenter(
                provider.get() as ReferralInviteInteractor,
                (dependency as Provider<*>).get() as ReferralInviteRouter,
            )
            8 -> PridaRoPresenter(
                provider.get() as PridaRoInteractor,
                (dependency as Provider<*>).get() as PridaRoRouter,
            )
            else -> (dependency as CoreModule).provideCustomizationProvider(provider.get() as ResourceProvider)
        }
    }
}
