package app.di

import androidx.lifecycle.ViewModel
import app.analytics.EventTracker
import app.home.BottomMenuViewModel
import app.interactor.BottomMenuInteractor
import app.navigation2.Router
import app.session.ExpiringCacheStore
import app.session.LocalRepositoryImpl
import app.session.PrefsStore
import app.session.ResourceProvider
import app.session.SessionState
import app.splash.bindings.SplashViewModel
import attribution.ResourceAttributionSource
import attribution2.AttributionManagerImpl
import com.telnera.core.App
import domain.onboarding.OnboardingInteractorImpl
import httpclient.ApiClient
import httpclient.HttpClientImpl
import javax.inject.Provider
import onboarding.OnboardingViewModel
import router.OnboardingRouter
import service.ApiService
import splash.SplashInteractor
import viewmodel.HostViewModel
import viewmodel.ViewModelFactory
import app.bonuses.navigation.TelnoTraRouter
import app.jalvolia.ContextCustomizationProvider
import app.menu.impl.PayoutRouter
import app.payout.controller.PayoutRequestControllerImpl
import app.payout2.PayoutSubmitViewModel
import app.referral.data.ReferralItemHolder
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

    val analytics by lazy { EventTracker(app, attributionSource) }

    private val cache by lazy { ExpiringCacheStore() }

    private val sessionState: SessionState by lazy {
        LocalRepositoryImpl(PrefsStore(app, analytics, resources, cache), resources, attributionManager, cache)
    }

    val httpClient: ApiClient by lazy {
        HttpClientImpl(ProviderFactory(module, Provider { sessionState }, 0).get() as ApiService, sessionState, attributionManager)
    }

    /** Home's bottom-menu router: the payout screens send Home the history tab and a request's dialog. */
    private val bottomMenuRouter by lazy { ReferralItemHolder(resources) }

    /** The face-scan SDK's screens take the app's colours. */
    private val faceScanCustomization by lazy { ContextCustomizationProvider(app) }

    val emulatorDetector by lazy { JalvoLiaDordetix(httpClient, faceScanCustomization, app, sessionState, analytics) }

    private val payoutRequestController by lazy {
        PayoutRequestControllerImpl(httpClient, JalvoLiaFaceIdController(module.sessionManager, faceScanCustomization))
    }

    private val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
        SplashViewModel::class.java to Provider { SplashViewModel(SplashInteractor(app, httpClient, sessionState, emulatorDetector), Router()) },
        HostViewModel::class.java to Provider { HostViewModel() },
        BottomMenuViewModel::class.java to Provider { BottomMenuViewModel(BottomMenuInteractor(sessionState, resources, attributionManager), bottomMenuRouter) },
        OnboardingViewModel::class.java to Provider { OnboardingViewModel(OnboardingRouter(), OnboardingInteractorImpl(httpClient, sessionState)) },
        // payout (issue 6)
        PayoutCardsViewModel::class.java to Provider {
            PayoutCardsViewModel(PayoutCardsInteractor(sessionState), PayoutCardsRouterFactory.Holder.INSTANCE.get() as PayoutCardsRouter)
        },
        TelnoTraViewModel::class.java to Provider { TelnoTraViewModel(Interactor(sessionState), TelnoTraRouter(sessionState)) },
        PayoutSubmitViewModel::class.java to Provider {
            PayoutSubmitViewModel(PayoutSubmitInteractorImpl(payoutRequestController, sessionState), PayoutRouter(bottomMenuRouter))
        },
        PridaRoViewModel::class.java to Provider { PridaRoViewModel(PridaRoInteractorImpl(httpClient, sessionState), PayoutRouter(bottomMenuRouter)) },
    )

    override fun getLocalRepository(): SessionState = sessionState

    override fun getFeatures(): ResourceAttributionSource = attributionSource

    override fun getStorage(): ViewModelFactory = ViewModelFactory(viewModels)
}
