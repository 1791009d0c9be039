/*
 * Chooses one configured provider as current and publishes its state. That state is either the
 * adapter's own state or Locked when the session gives the provider an availability status. init
 * must run first: it wires each distinct configured adapter, starts its loading, saves its rewards
 * to the session and recomputes state whenever adapter, session or event flag changes. rewardCount
 * keeps the highest reported reward value and is decremented by onRewarded.
 */
package app.service.adapter

import activity.ActivityManager
import api.ProviderType
import app.adjoe.AdjoeServiceAdapter
import app.fentavio.FentaVioServiceAdapter
import app.calnovex.CalnovexServiceAdapter
import lf.FyberPrivacyInitializer
import app.elrero.ElreRoInitializer
import app.service.ServiceAvailabilityState
import app.survey.PollfishSurveyHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.session.SessionState
import kotlin.math.max

class ServiceManagerImpl(
    private val calnovexAdapter: CalnovexServiceAdapter,
    private val pollfishAdapter: PollfishSurveyHandler,
    private val adjoeAdapter: AdjoeServiceAdapter,
    private val roulaxAdapter: ElreRoInitializer,
    private val fyberAdapter: FyberPrivacyInitializer,
    private val fentaVioServiceAdapter: FentaVioServiceAdapter,
    private val activityManager: ActivityManager,
    private val localRepository: SessionState
) : ServiceManager {

    /**
     * Set once any configured adapter reports isBlocking. It makes init collect activity events.
     */
    private var hasPendingWork = false
    private var loadJob: Job? = null

    override val state = MutableStateFlow<ServiceState>(ServiceState.Idle)
    /**
     * Read lazily on first use, so changes made to the config after that are not seen.
     */
    private val _initialServices by lazy {
        localRepository.config.services
    }
    private val services get() = _initialServices
    override val rewardCount = MutableStateFlow(0)

    /**
     * The when has no else branch, so every ProviderType value needs a branch here.
     */
    private fun getAdapter(serviceName: ProviderType): ServiceAdapter {
        return when (serviceName) {
            ProviderType.CALNOVEX -> calnovexAdapter
            ProviderType.POLLFISH -> pollfishAdapter
            ProviderType.ADJOE -> adjoeAdapter
            ProviderType.ROULAX -> roulaxAdapter
            ProviderType.FYBER -> fyberAdapter
            ProviderType.FENTAVIO -> fentaVioServiceAdapter
        }
    }

    // Only the first two configured services have an availability slot.
    private fun getStatus(serviceName: ProviderType): ServiceAvailabilityState {
        // When the session is not playable, every service reports empty, and refreshState then
        // passes the adapter's own state through.
        if (!localRepository.isPlayable) return ServiceAvailabilityState.empty
        val serviceState = localRepository.stateFlow.value
        // getOrNull keeps lists shorter than two from throwing. If the same provider fills both
        // slots, the first-slot match wins.
        val firstService = serviceName == services.getOrNull(0)
        val secondService = serviceName == services.getOrNull(1)
        return when {
            firstService -> serviceState.premiumInfo
            secondService -> serviceState.welcomeBonusInfo
            else -> ServiceAvailabilityState.empty
        }
    }

    // With two or more services, the event flag switches to the second one.
    private fun currentService(): ProviderType {
        // first() throws on an empty list, so the config must list at least one service.
        if (services.size < 2) return services.first()
        // Only index 0 or 1 is ever chosen. For example, with [CALNOVEX, ADJOE] and eventFlow
        // true, the result is ADJOE.
        val isFirstService = !localRepository.eventFlow.value
        return if (isFirstService) services.first()
        else services[1]
    }

    private fun updateRewardCount(count: Int) {
        // Keeps the count from dropping on a smaller report. With a count of 3, a report of 1
        // leaves 3, while a report of 5 gives 5.
        rewardCount.value = max(rewardCount.value, count)
    }

    private fun refreshState() {
        val serviceName = currentService()
        val serviceStatus = getStatus(serviceName)
        // An empty status means nothing locks the service, so the adapter's Loading, Ready or
        // other state is mirrored. Otherwise the state becomes Locked with that status.
        state.value = if (serviceStatus.isEmpty) {
            getAdapter(serviceName).state.value
        } else ServiceState.Locked(serviceStatus)
    }

    override fun init() {
        // toSet means a provider listed twice gets only one set of collectors and one initialize.
        services.toSet().forEach { serviceName ->
            val adapter = getAdapter(serviceName)
            // Only adapters still in Idle are wired. A later init skips adapters that have already
            // left Idle, but the isBlocking check below still runs.
            if (adapter.state.value == ServiceState.Idle) {
                GlobalScope.launch {
                    adapter.localRewardState.collect { (serviceName, value) ->
                        updateRewardCount(value.toInt())
                        localRepository.saveServiceReward(serviceName, value)
                    }
                }
                if (adapter.state.value == ServiceState.Idle) {
                    // Loading is set synchronously, before initialize runs on the main dispatcher,
                    // so refreshState and show see Loading right away.
                    adapter.state.value = ServiceState.Loading
                    ServiceAdapter.launchWork {
                        adapter.initialize()
                    }
                }
                GlobalScope.launch {
                    adapter.rewardState.collect { value ->
                        localRepository.saveServiceReward(serviceName, value.toLong())
                    }
                }
                GlobalScope.launch {
                    // Collecting a StateFlow delivers its current value first, so refreshState
                    // runs once immediately and then on each distinct change.
                    adapter.state.collect {
                        refreshState()
                    }
                }
            }
            if (adapter.isBlocking) hasPendingWork = true
        }
        // Cancels any earlier activity collector so a repeated init does not stack them.
        loadJob?.cancel()
        if (hasPendingWork) {
            loadJob = GlobalScope.launch {
                activityManager.getActivityFlow().collect {
                    // Each activity event reports 1. Because of the max in updateRewardCount, this
                    // only lifts a count of 0 to 1.
                    updateRewardCount(1)
                }
            }
        }
        GlobalScope.launch {
            // getStatus reads stateFlow and currentService reads eventFlow, so a change in either
            // can change the published state.
            localRepository.stateFlow.collect {
                refreshState()
            }
        }
        GlobalScope.launch {
            localRepository.eventFlow.collect {
                refreshState()
            }
        }
    }

    override fun onRewarded() {
        GlobalScope.launch {
            // The decrement is floored at zero: 2 becomes 1 and 0 stays 0. It runs asynchronously,
            // after onRewarded returns.
            rewardCount.value = max(rewardCount.value - 1, 0)
        }
    }

    override fun show() {
        // The current service and its status are recomputed here instead of read from state.
        val serviceName = currentService()
        val serviceState = getStatus(serviceName)
        // Shows only when no availability slot covers the service and its adapter is Ready.
        if (!serviceState.isEmpty) return
        val adapter = getAdapter(serviceName)
        if (adapter.state.value != ServiceState.Ready) return
        if (adapter.state.value != ServiceState.Ready) return
        // showAd runs on the main dispatcher through launchWork, so show returns before the ad is
        // displayed.
        ServiceAdapter.launchWork {
            adapter.showAd()
        }
    }
}
