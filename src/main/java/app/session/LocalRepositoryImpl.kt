package app.session

import android.content.res.Resources
import android.os.Build
import android.os.SystemClock

import androidx.core.os.ConfigurationCompat

import app.cashway.reward.R

import attribution.AttributionManager

import auth.Token

import bonus.BonusCardsState

import events.AdjoeBalanceChanged
import events.EarnedCoinsReached
import events.FirstRewardEvent
import events.PollfishBalanceChanged
import events.ServiceEarning

import kotlin.random.Random

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import api.ApiCommand
import api.ApiParams
import api.Attribution
import model.CacheData
import model.Config
import api.VersionInfo

import reward.RewardEvent

import session.SessionSettings

import app.text.TextBundle
import app.text.TextSystem

import user.Balances
import user.ClaimedEvents
import user.User

internal class LocalRepositoryImpl(
    private val prefs: PrefsStore,
    private val resources: ResourceProvider,
    private val attributionManager: AttributionManager,
    private val cacheStorage: ExpiringCache
) : SessionState {

    private val events = MutableSharedFlow<Unit>()

    /**
     * Requires the first run to be over, a stored config and that config's settings to be enabled.
     */
    override val isLoaded: Boolean
        get() = !prefs.isFirstRun()
                && prefs.contains("kcon")
                && prefs.config().settings.enabled

    override var target: Attribution?
        get() = prefs.read("kad")
        set(value) = prefs.put(value, "kad")

    override val isPaused: Boolean
        get() = prefs.read<Boolean>("kwbcids") != true
                && prefs.config().norsaRa?.forceInfoDialog == true

    override fun reset() = prefs.put(true, "kflers")

    override val isReady: Boolean
        get() = prefs.contains("kbcu")

    override val isClosed: Boolean
        get() = prefs.contains("ku")

    override val stateFlow
        get() = prefs.stateFlow

    override fun clearState() = prefs.put(true, "khfp")

    override val placementId: String
        get() = resources.decode(R.string.host)

    override var token: Token?
        get() = cacheStorage.getCachedToken()
        set(value) {
            cacheStorage.setCachedToken(value)
        }

    override val eventFlow
        get() = prefs.eventFlow

    override fun setListener(reward: RewardEvent) {
        // Without stored bonus-card state nothing is recorded.
        val cardsState = prefs.norsaRaState() ?: return

        cardsState.record(
            prefs.userId(),
            prefs.now(),
            prefs.read<String>("kc"),
            reward.balance,
            reward.earned
        )
        prefs.put(cardsState, "klp")
    }

    override var version: VersionInfo
        get() {
            // Data stored by an older bundle format is dropped
            if (4 != (prefs.read<Int>("kbu") ?: 1)) {
                prefs.remove("kv")
                prefs.remove("kt")
                prefs.remove("kcon")
                prefs.put(4, "kbu")
            }

            return if (prefs.contains("kv")) {
                prefs.load(VersionInfo::class.java, "kv")
            } else {
                // Without stored version info both fields are zero.
                VersionInfo(0L, 0L)
            }
        }
        set(value) = prefs.put(value, "kv")

    override val isEnabled: Boolean
        get() = prefs.read<Boolean>("kir") == true

    override suspend fun createApiParams(command: ApiCommand): ApiParams {
        val timeSpent = prefs.now()
        // The closing duration is sent only once the unlocked key exists.
        val closingDuration = if (isClosed) duration else null
        val advertisingId = attributionManager.getAdvertisingId()
        val configuration = Resources.getSystem().configuration
        val locale = ConfigurationCompat.getLocales(configuration).get(0)
        // Falls back to "en" when the system reports no locale.
        val currentLanguage = locale?.language?.lowercase() ?: "en"
        val region = prefs.read<String>("kci")
        val placement: String? = sessionIdValue
        val cardsState = prefs.norsaRaState()
        val sessionSettings = prefs.read<SessionSettings>("kse") ?: SessionSettings()
        val attribution: Attribution? = target
        val packageManager = prefs.context.packageManager
        val installPackage = try {
            // API 30 and above use install source info; older releases use the installer package
            // name call.
            if (Build.VERSION.SDK_INT >= 30) {
                packageManager.getInstallSourceInfo("app.cashway.reward").initiatingPackageName
            } else {
                packageManager.getInstallerPackageName("app.cashway.reward")
            }
        } catch (e: Throwable) {
            "error"
        }

        return ApiParams(
            command = command,
            timeSpent = timeSpent,
            closedTime = closingDuration,
            advertisingId = advertisingId,
            currentLanguage = currentLanguage,
            countryCode = region,
            placement = placement,
            norsaRa = cardsState,
            session = sessionSettings,
            appAttribution = attribution,
            installPackage = installPackage
        )
    }

    override fun startSession() {
        // The current balances become the session baseline in "ksb", which handleEvent subtracts
        // from; the service delta flow is cleared.
        val balances = prefs.read<Balances>("kb") ?: Balances.default()
        prefs.servicesState.value = Balances.default()
        prefs.put(balances, "ksb")
    }

    override val appId: String?
        get() = prefs.read("ksai")

    override val sessionCode: String
        get() = prefs.read("ksc") ?: ""

    override fun handleEvent(user: User) {
        prefs.put(user.config, "kst")
        prefs.configState.value = user.config
        prefs.lastActiveState.value = user.lastActive
        prefs.put(user.countryCode, "kci")

        user.currency?.let { prefs.put(it, "kc") }

        val latestBalances: Balances = user.balances

        // The elvis means this value is never null, so the null branch of the when below is not
        // taken and deltas are always computed against a snapshot.
        val previousBalances: Balances? = prefs.read("ksb") ?: Balances.default()

        val balancesDelta: Balances = when (previousBalances) {
            null -> latestBalances
            else -> Balances().apply {
                // Only positive gains are kept: a service whose balance fell or stayed put gets no
                // entry. Example: previous {adjoe: 100}, latest {adjoe: 150, pollfish: 20} gives
                // delta {adjoe: 50, pollfish: 20}.
                latestBalances.forEach { (k, v) ->
                    val delta = v - (previousBalances[k] ?: 0L)
                    if (delta > 0) {
                        put(k, delta)
                    }
                }
            }
        }

        val currentBalances: Balances = prefs.read("kb") ?: Balances.default()

        if (currentBalances.changed("adjoe", latestBalances)) {
            prefs.analytics.track(AdjoeBalanceChanged)
        }

        if (currentBalances.changed("pollfish", latestBalances)) {
            prefs.analytics.track(PollfishBalanceChanged)
        }

        balancesDelta.forEach { (name, balance) ->
            if (balance > 0L) {
                prefs.analytics.track(
                    ServiceEarning(name, balance / prefs.resources.decode<Double>(R.string.r))
                )
            }
        }

        if (prefs.contains("kcon")) {
            val config = prefs.config()
            // Sums the latest balances of every service listed in the config; a listed service
            // with no balance counts as zero.
            val usedCoins = config.services.sumOf { latestBalances[it.toString()] ?: 0L }
            val triggeredEvents = prefs.read<ClaimedEvents>("kece")
                ?: ClaimedEvents.default()
            val receivedEvents = config.earnedCoinsEvents?.earnedCoinsEvents ?: ClaimedEvents()
            val events = ClaimedEvents()
            for (amount in receivedEvents) {
                // An amount fires once: it must be reached by the summed coins and not already
                // recorded in the stored set. Example: thresholds [100, 500], coins 320, nothing
                // recorded yet gives only 100.
                if (!triggeredEvents.contains(amount) && usedCoins >= amount) {
                    events.add(amount)
                }
            }

            // The new thresholds are stored before tracking, so a later call with the same
            // balances does not report them again.
            triggeredEvents.addAll(events)
            prefs.put(triggeredEvents, "kece")

            // toSet drops duplicate thresholds from the config, so each amount is tracked at most
            // once per call.
            events.toSet().map { EarnedCoinsReached(it) }.forEach(prefs.analytics::track)
        }

        // The latest balances become the baseline the next change checks compare against, so this
        // write comes after those checks.
        prefs.put(latestBalances, "kb")
        prefs.servicesState.value = balancesDelta

        prefs.put(user.earnedCoins, "ktec")

        // Recomputed after the earned total is written, since the loaded state is derived from
        // stored values.
        prefs.loadState.value = prefs.computeLoaded()
        prefs.videoEnabled = user.videoEnabled
        prefs.offerwallEnabled = user.offerwallEnabled
        prefs.insured = user.insured

        prefs.put(user.isRewardAvailable, "kir")
        prefs.put(user.sessionCode, "ksc")
        prefs.put(user.sessionName, "ksn")
        prefs.put(user.appId, "ksai")

        val timestamp: Long = user.lastLogTime

        if (prefs.contains("kcon") && prefs.config().isEnabled) {
            prefs.put(
                prefs.norsaRaState()?.withLogTime(
                    prefs.userId(),
                    prefs.now(),
                    timestamp,
                    prefs.read<String>("kc")
                ) ?: BonusCardsState(timestamp, 2),
                "klp"
            )
        }

        prefs.retryCount = user.retryCount

        // Converts the relative delay into an absolute elapsedRealtime deadline; a null delay
        // clears it.
        prefs.timestamp = user.delayMs?.let { SystemClock.elapsedRealtime() + it }

        prefs.progress = user.progress
        prefs.elapsedTime = user.elapsedTime

        prefs.errorState.value = user.error

        val data: CacheData = user.cacheData
        prefs.cacheStorage.set(data)
        prefs.put(data, "krd")

        // The unlocked value is written only the first time a user arrives, and the first-reward
        // event is tracked only then, when the flag set by reset is present.
        if (!prefs.contains("ku")) {
            prefs.put(user.unlocked, "ku")
            if (prefs.read<Boolean>("kflers") == true) {
                prefs.analytics.track(FirstRewardEvent())
            }
        }

        prefs.refresh()

        // A finished status is kept only while the config offers at least two services
        val finished = user.status.finished
        val hasServices = prefs.contains("kcon") && prefs.config().services.size >= 2

        val status = when {
            // The user status is kept as is in every other case.
            finished && !hasServices -> user.status.copy(finished = false)
            else -> user.status
        }

        prefs.put(status, "ksss")
        prefs.statusState.value = status
    }

    override fun stop() {
        prefs.put(true, "kwoc")
    }

    override var text: TextBundle
        get() {
            // The in-memory bundle is used first; otherwise it is loaded from storage and cached
            // for later reads.
            return prefs.textBundle
                ?: prefs.load(TextBundle::class.java, "kt").also { prefs.textBundle = it }
        }
        set(value) {
            // The cache and storage are both updated so the two reads stay in step.
            prefs.textBundle = value
            prefs.put(value, "kt")
        }

    override val retryCount: Int
        get() = prefs.retryCount

    override val isRunning: Boolean
        get() = prefs.config().isRunning

    override val timestamp: Long?
        get() = prefs.timestamp

    override val openFlow
        get() = prefs.openFlow

    override fun setConfig(value: Config) {
        prefs.put(value, "kcon")
        prefs.put(value.rates, "kra")
        prefs.loadState.value = prefs.computeLoaded()
        prefs.put(value.sessionStartEnabled, "ksst")
        prefs.put(prefs.channelFor(value), "kch")
        prefs.playableState.value = prefs.computePlayable()
        prefs.refresh()

        // The config's sound setting is applied only when no mute choice is stored yet, so a
        // choice made through setMuted is never overwritten.
        val isMuted: Boolean = prefs.contains("ksso")
        if (isMuted.not()) {
            val isEnabled = value.soundEnabled
            prefs.put(isEnabled, "ksso")
            prefs.muteState.value = isEnabled
        }
    }

    override fun getBalancesOrNull(): CacheData? =
        prefs.load(CacheData::class.java, "krd")

    override val settings: TextSystem
        get() = when {
            // Stored text is preferred; the bundled resource is the fallback before any text has
            // been saved.
            prefs.contains("kt") -> {
                val bundle = prefs.textBundle
                    ?: prefs.load(TextBundle::class.java, "kt").also { prefs.textBundle = it }

                bundle.systemMessages
            }

            else -> resources.decode(R.string.system_messages)
        }

    override val closeFlow
        get() = prefs.closeState.asStateFlow()

    override val isVisible: Boolean
        get() = prefs.config().isVisible

    override val clickFlow
        get() = prefs.configState.asStateFlow()

    override fun dismiss() {
        prefs.put(true, "kcc")
    }

    override val errorFlow
        get() = prefs.errorState.asStateFlow()

    override val isFinished: Boolean
        get() = prefs.config().hasFinished

    override val actions: MutableSharedFlow<Unit>
        get() = events

    override val sessionId: String
        get() = prefs.read("ksn") ?: ""

    override val isCompleted: Boolean
        get() = !isClosed && prefs.read<Boolean>("kflers") != true

    override val isExpired: Boolean
        get() = prefs.read<Boolean>("kros") ?: false

    override val config: Config
        get() = prefs.config()

    override val duration: Long
        get() = prefs.userId()

    override fun setMuted(value: Boolean) {
        prefs.put(value, "ksso")
        prefs.muteState.value = value
    }

    override fun show() {
        // The random value is created once and kept on later calls.
        if (prefs.contains("kbcu").not()) {
            prefs.put(Random.nextInt(), "kbcu")
        }
    }

    override var sessionIdValue: String?
        get() = prefs.read("kw")
        set(value) = prefs.put(value, "kw")

    override val isBlocked: Boolean
        get() = prefs.read<Boolean>("ksst") == true
                && prefs.read<Boolean>("kta") != true

    override val isLoading: Boolean
        get() = prefs.read<Boolean>("kcc") ?: false

    override fun pause() {
        prefs.put(true, "kwbcids")
        prefs.refresh()
    }

    override val isSkippable: Boolean
        get() = prefs.read<Boolean>("khfp") ?: false

    override fun resume() {
        prefs.put(true, "kwbcds")
        prefs.refresh()
    }

    override fun complete() {
        // Copies the stored earned total, or 0 when none exists, into "krasc" before recomputing
        // the loaded state.
        prefs.put(prefs.read<Long>("ktec") ?: 0L, "krasc")
        prefs.loadState.value = prefs.computeLoaded()
    }

    override val isPlayable: Boolean
        get() = prefs.stateFlow.value.finished

    override fun close() {
        prefs.put(true, "kros")
    }

    override val elapsedTime: Long
        get() = prefs.elapsedTime

    override val isRewarded: Boolean
        get() = !prefs.contains("kcon") || !prefs.contains("kch")
                || prefs.channelFor(prefs.config()) != prefs.load(String::class.java, "kch")

    override fun refresh() {
        // A pending reward first sets "kwbcds" and refreshes, before "kwwds" is set.
        if (prefs.hasPendingReward()) {
            prefs.put(true, "kwbcds")
            prefs.refresh()
        }

        prefs.put(true, "kwwds")
        prefs.playableState.value = prefs.computePlayable()
    }

    override val progress: Int
        get() = prefs.progress

    override val isInteractive: Boolean
        get() = prefs.read<Boolean>("kwoc") != true && !prefs.isFirstRun()

    override fun open() {
        prefs.put(true, "kta")
    }

    override val rewardFlow
        get() = prefs.rewardFlow

    override val skipFlow
        get() = prefs.skipFlow

    override val loadFlow
        get() = prefs.loadState.asStateFlow()

    override val impressionFlow
        get() = prefs.impressionState.asStateFlow()
}
