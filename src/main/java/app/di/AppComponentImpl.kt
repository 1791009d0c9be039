package app.di

import account2.AccountViewModel
import account3.AccountDependencyProvider
import account3.AccountInteractor
import activity.ActivityCloser
import androidx.lifecycle.ViewModel
import app.adjoe.AdjoeServiceAdapter
import app.calnovex.CalnovexServiceAdapter
import app.elrero.ElreRoInitializer
import app.fentavio.FentaVioServiceAdapter
import app.menu.base.BottomMenuHolder
import app.referral.data.ReferralItemHolder
import app.service.adapter.ServiceManager
import app.service.adapter.ServiceManagerImpl
import app.survey.PollfishSurveyHandler
import connection.ConnectionChecker
import lf.FyberPrivacyInitializer
import status.StatusManager
import app.analytics.EventTracker
import app.bonuses.BonusesInteractorImpl
import app.home.BottomMenuViewModel
import app.interactor.BottomMenuInteractor
import app.navigation2.Router
import app.session.ExpiringCacheStore
import app.session.LocalRepositoryImpl
import app.session.PrefsStore
import app.session.ResourceProvider
import app.session.SessionState
import attribution.AttributionTracker
import app.splash.bindings.SplashViewModel
import attribution.ResourceAttributionSource
import attribution2.AttributionManagerImpl
import bonuses.BonusesViewModel
import com.telnera.core.App
import domain.onboarding.OnboardingInteractorImpl
import httpclient.ApiClient
import httpclient.HttpClientImpl
import javax.inject.Provider
import onboarding.OnboardingViewModel
import rewarded.ads.RewardedVideoFetcher
import router.OnboardingRouter
import routers.BonusesRouter
import service.ApiService
import splash.SplashInteractor
import viewmodel.HostViewModel
import viewmodel.ViewModelFactory
import app.referral.invite.ReferralInviteViewModel
import app.referral.main.ReferralMainViewModel
import domain.InviteInteractor
import domain.ReferralInteractor
import interactors.ReferralOnboardingInteractor
import referral.ReferralContainer
import referral.onboarding.ReferralOnboardingViewModel
import routing.InviteRouter
import app.bonuses.navigation.TelnoTraRouter
import app.jalvolia.ContextCustomizationProvider
import app.menu.impl.PayoutRouter
import app.payout.controller.PayoutRequestControllerImpl
import app.payout2.PayoutSubmitViewModel
import app.telnotra.domain.Interactor
import app.telnotra.ui.TelnoTraViewModel
import dordetix.JalvoLiaDordetix
import interactors.PayoutCardsInteractor
import jalvolia.JalvoLiaFaceIdController
import payout.PayoutSubmitInteractorImpl
import payout.cards.PayoutCardsViewModel
import payout2.PridaRoInteractorImpl
import pridaro.PridaRoViewModel
import providers.PayoutCardsRouter
import providers.ProviderFactory as PayoutCardsRouterFactory

/**
 * The app's one object graph: each dependency is built once, on first use. A screen's view model
 * gets a Provider in [viewModels] that builds it with its interactor and router.
 */
class AppComponentImpl(private val app: App) : AppComponent {
    val module = CoreModule(app)

    val resources: ResourceProvider by lazy { ProviderFactory(module, Provider { app }, 1).get() as ResourceProvider }

    val attributionManager by lazy { AttributionManagerImpl(app, resources) }

    private val attributionSource by lazy { ResourceAttributionSource(app, resources) }

    /** Stores the tracker's attribution as the session's target once the app runs; App starts it. */
    val attributionTracker by lazy {
        AccountDependencyProvider(
            Provider<Any?> { module.sessionManager }, Provider<Any?> { sessionState }, Provider<Any?> { attributionManager },
            Provider<Any?> { resources }, Provider<Any?> { app }, 1
        ).get() as AttributionTracker
    }

    val analytics by lazy { EventTracker(app, attributionSource) }

    private val cache by lazy { ExpiringCacheStore() }

    private val prefs by lazy { PrefsStore(app, analytics, resources, cache) }

    private val sessionState: SessionState by lazy {
        LocalRepositoryImpl(prefs, resources, attributionManager, cache)
    }

    val httpClient: ApiClient by lazy {
        HttpClientImpl(ProviderFactory(module, Provider { sessionState }, 0).get() as ApiService, sessionState, attributionManager)
    }

    /** Home's router: the bottom menu's, which its tabs reach through their BottomMenuHolder and the payout screens through
     * their PayoutRouter (the history tab and a request's dialog). It lives as long as its Home: a new Home's view model
     * starts a new one, so the events that the router replays are its own Home's. */
    private var currentHomeRouter: ReferralItemHolder? = null
    private val homeRouter get() = currentHomeRouter ?: ReferralItemHolder(resources).also { currentHomeRouter = it }

    private val connectionChecker by lazy { ConnectionChecker(app, sessionState) }

    /** The earn providers, started once the config that lists them is stored. */
    val serviceManager: ServiceManager by lazy {
        val activities = module.sessionManager
        ServiceManagerImpl(
            CalnovexServiceAdapter(sessionState, resources, app),
            PollfishSurveyHandler(activities, sessionState, resources),
            AdjoeServiceAdapter(app, sessionState, resources),
            ElreRoInitializer(sessionState, resources),
            FyberPrivacyInitializer(activities, sessionState, resources, app),
            FentaVioServiceAdapter(app, sessionState),
            activities,
            sessionState
        ).also { it.init() }
    }

    private fun accountInteractor() = AccountDependencyProvider(
        Provider<Any?> { sessionState }, Provider<Any?> { serviceManager }, Provider<Any?> { connectionChecker },
        Provider<Any?> { ActivityCloser(app, connectionChecker, sessionState) },
        Provider<Any?> { StatusManager(prefs, httpClient) }, 0
    ).get() as AccountInteractor


    /** The face-scan SDK's screens take the app's colours. */
    private val faceScanCustomization by lazy { ContextCustomizationProvider(app) }

    val emulatorDetector by lazy { JalvoLiaDordetix(httpClient, faceScanCustomization, app, sessionState, analytics) }

    private val payoutRequestController by lazy {
        PayoutRequestControllerImpl(httpClient, JalvoLiaFaceIdController(module.sessionManager, faceScanCustomization))
    }

    private val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
        SplashViewModel::class.java to Provider { SplashViewModel(SplashInteractor(app, httpClient, sessionState, emulatorDetector), Router()) },
        HostViewModel::class.java to Provider { HostViewModel() },
        BottomMenuViewModel::class.java to Provider { currentHomeRouter = null; BottomMenuViewModel(BottomMenuInteractor(sessionState, resources, attributionManager), homeRouter) },
        AccountViewModel::class.java to Provider { AccountViewModel(accountInteractor(), BottomMenuHolder(homeRouter)) },
        OnboardingViewModel::class.java to Provider { OnboardingViewModel(OnboardingRouter(), OnboardingInteractorImpl(httpClient, sessionState)) },
        // referral
        ReferralMainViewModel::class.java to Provider { ReferralMainViewModel(ReferralInteractor(httpClient, sessionState), ReferralContainer()) },
        ReferralInviteViewModel::class.java to Provider { ReferralInviteViewModel(InviteInteractor(sessionState), InviteRouter(sessionState)) },
        ReferralOnboardingViewModel::class.java to Provider { ReferralOnboardingViewModel(ReferralOnboardingInteractor(sessionState), Router()) },
        // bonuses
        BonusesViewModel::class.java to Provider {
            BonusesViewModel(BonusesInteractorImpl(sessionState, httpClient, RewardedVideoFetcher(sessionState, resources, module.sessionManager)), BonusesRouter())
        },
        // payout
        PayoutCardsViewModel::class.java to Provider {
            PayoutCardsViewModel(PayoutCardsInteractor(sessionState), PayoutCardsRouterFactory.Holder.INSTANCE.get() as PayoutCardsRouter)
        },
        TelnoTraViewModel::class.java to Provider { TelnoTraViewModel(Interactor(sessionState), TelnoTraRouter(sessionState)) },
        PayoutSubmitViewModel::class.java to Provider {
            PayoutSubmitViewModel(PayoutSubmitInteractorImpl(payoutRequestController, sessionState), PayoutRouter(homeRouter))
        },
        PridaRoViewModel::class.java to Provider { PridaRoViewModel(PridaRoInteractorImpl(httpClient, sessionState), PayoutRouter(homeRouter)) },
    )

    override fun getLocalRepository(): SessionState = sessionState

    override fun getFeatures(): ResourceAttributionSource = attributionSource

    override fun getStorage(): ViewModelFactory = ViewModelFactory(viewModels)
}
