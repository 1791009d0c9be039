package app.analytics

import activity.ActivityManager
import android.content.Context
import app.di.CoreModule
import attribution.ResourceAttributionSource
import httpclient.ApiClient
import app.datasource.ScreenInteractor
import onboarding.OnboardingPresenter
import domain.onboarding.OnboardingInteractor
import onboardingrouter.OnboardingRouter
import parser.ResponseParser
import payout.PayoutPresenter
import pridaro.PridaRoPresenter
import payouthistoryinteractor.PridaRoInteractor
import payouthistoryrouter.PridaRoRouter
import payout2.PayoutInteractor
import app.payout.controller.PayoutRequestController
import app.menu.impl.PayoutRouter
import le.InteractorRouterPresenter
import referralinvite.ReferralInvitePresenter
import referralinviteinteractor.ReferralInviteInteractor
import referralinviterouter.ReferralInviteRouter
import repository.Repository
import repository.RepositoryImpl
import app.routing.ScreenRouter
import session.SessionController
import app.session.ResourceProvider
import app.session.SessionState

/**
 * Each instance builds one type, chosen by id, and constructs a new object on every get() call.
 */
class ServiceFactory : zh.a_2 {
    private val id: Int
    private val dependency: Any
    private val provider: zh.a_2

    /**
     * For ids 0 to 8 the dependency must itself be a zh.a_2, because get() casts it and calls
     * get() on it.
     */
    constructor(provider: zh.a_2, dependency: zh.a_2, id: Int) {
        this.id = id
        this.provider = provider
        this.dependency = dependency
    }

    /**
     * Fixes id at 9, which falls to the else branch where the dependency is cast to CoreModule.
     */
    constructor(dependency: CoreModule, provider: zh.a_2) {
        id = 9
        this.dependency = dependency
        this.provider = provider
    }

    // Builds the instance selected by [id].
    override fun get(): Any {
        // Casts run only here, so a provider or dependency that does not match the id fails with
        // ClassCastException at get(), not at construction.
        return when (id) {
            // provider supplies the first constructor argument and dependency the second.
            0 -> EventTracker(provider.get() as Context, (dependency as zh.a_2).get() as ResourceAttributionSource)
            1 -> RepositoryImpl(provider.get() as ApiClient, (dependency as zh.a_2).get() as ResponseParser)
            2 -> OnboardingPresenter(provider.get() as OnboardingInteractor, (dependency as zh.a_2).get() as OnboardingRouter)
            3 -> SessionController(provider.get() as ActivityManager, (dependency as zh.a_2).get() as SessionState)
            4 -> PayoutPresenter(provider.get() as PayoutInteractor, (dependency as zh.a_2).get() as PayoutRouter)
            5 -> InteractorRouterPresenter(provider.get() as ScreenInteractor, (dependency as zh.a_2).get() as ScreenRouter)
            6 -> PayoutRequestController(provider.get() as ActivityManager, (dependency as zh.a_2).get() as Repository)
            7 -> ReferralInvitePresenter(
                provider.get() as ReferralInviteInteractor,
                (dependency as zh.a_2).get() as ReferralInviteRouter,
            )
            8 -> PridaRoPresenter(
                provider.get() as PridaRoInteractor,
                (dependency as zh.a_2).get() as PridaRoRouter,
            )
            else -> (dependency as CoreModule).provideCustomizationProvider(provider.get() as ResourceProvider)
        }
    }
}
