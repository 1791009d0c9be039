/*
 * Implements SessionState on top of a key-value preference store: most getters read flags or
 * serialized objects by short keys, and setters and action methods write them, often also pushing
 * new values into observable state holders on prefs. handleEvent is the main ingest path: it takes
 * a User from the server, persists its fields, computes balance deltas against the snapshot that
 * startSession took, tracks analytics events, rebuilds local postbacks and stores the switcher
 * status. setConfig stores the AppConfig together with a hash that isRewarded later compares
 * against. createApiParams gathers stored values, the advertising id, the system locale and the
 * installer package into one request object.
 */
package app.session

import android.content.res.Resources
import android.os.Build
import android.os.SystemClock

import androidx.core.os.ConfigurationCompat

import app.cashway.reward.R

import attribution2.AttributionManager

import app.postback.LocalPostbacks
import app.payout.PayoutListResponse
import api.ProviderType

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
import api.ReferralData
import api.AppConfig
import api.VersionInfo

import status.StatusEvents

import app.text.TextBundle
import app.text.TextSystem

import app.user.LongSet
import app.user.RewardMap
import app.user.User

/**
 * Apart from the events and metrics flows, the class keeps no state itself; every other value
 * lives in prefs, cacheStorage or attributionManager.
 */
internal class LocalRepositoryImpl(
    private val prefs: PrefsStore,
    private val resources: ResourceProvider,
    private val attributionManager: AttributionManager,
    private val cacheStorage: ExpiringCache
) : SessionState {

    /**
     * Backs actions. It is created with no replay, so an emission made while nobody collects is
     * not kept for later subscribers.
     */
    private val events = MutableSharedFlow<Unit>()

    override val metrics = MutableSharedFlow<List<app.bonus.CardStack>>()

    /**
     * True only after the first run, once a config is stored under "kcon" and that config allows
     * local postbacks.
     */
    override val isLoaded: Boolean
        get() = !prefs.isFirstRun()
                && prefs.hasKey("kcon")
                && prefs.config.allowLocalPostbacks

    override var target: Attribution?
        get() = prefs.readPref("kad", Attribution::class.java)
        set(value) = prefs.saveValue(value, "kad")

    /**
     * True while pause() has not yet set "kwbcids" and the config's norsaRa asks for the forced
     * info dialog.
     */
    override val isPaused: Boolean
        get() = prefs.readPref("kwbcids", Boolean::class.java) != true
                && prefs.config.norsaRa?.forceInfoDialog == true

    /**
     * The "kflers" flag set here makes isCompleted false and lets handleEvent track
     * FirstRewardEvent when a uid is first stored.
     */
    override fun reset() = prefs.saveValue(true, "kflers")

    override val isReady: Boolean
        get() = prefs.hasKey("kbcu")

    override val isClosed: Boolean
        get() = prefs.hasKey("ku")

    override val stateFlow
        get() = prefs.serviceSwitcherState

    /**
     * Sets the flag that isSkippable reads.
     */
    override fun clearState() = prefs.saveValue(true, "khfp")

    override val placementId: String
        get() = resources.decode(R.string.host)

    override var token: PayoutListResponse?
        get() = cacheStorage.getCachedToken()
        set(value) {
            cacheStorage.setCachedToken(value)
        }

    override val eventFlow
        get() = prefs.welcomeBonusStateStream

    /**
     * Does nothing until a postback object exists under lastPayoutLimit. Otherwise it adds a
     * postback built from the user id, key seed, stored campaign ("kc", or an empty string) and
     * the reward, then writes the object back under "klp".
     */
    override fun saveServiceReward(name: ProviderType, value: Long) {
        val cardsState = prefs.lastPayoutLimit ?: return

        cardsState.addPostback(
            prefs.userId,
            prefs.keySeed,
            prefs.readPref("kc", String::class.java).orEmpty(),
            name,
            value
        )
        prefs.saveValue(cardsState, "klp")
    }

    override var version: VersionInfo
        get() {
            // Data stored by an older bundle format is dropped
            if (4 != (prefs.readPref("kbu", Int::class.java) ?: 1)) {
                prefs.removeValue("kv")
                prefs.removeValue("kt")
                prefs.removeValue("kcon")
                prefs.saveValue(4, "kbu")
            }

            // With nothing stored, a zeroed VersionInfo is returned, so callers never see null.
            return if (prefs.hasKey("kv")) {
                prefs.requireValue(VersionInfo::class.java, "kv")
            } else {
                VersionInfo(0L, 0L)
            }
        }
        set(value) = prefs.saveValue(value, "kv")

    override val isEnabled: Boolean
        get() = prefs.readPref("kir", Boolean::class.java) == true

    override suspend fun createApiParams(command: ApiCommand): ApiParams {
        val timeSpent = prefs.keySeed
        // The uid is sent only after handleEvent has stored one under "ku".
        val closingDuration = if (isClosed) duration else null
        val advertisingId = attributionManager.getAdvertisingId()
        val configuration = Resources.getSystem().configuration
        val locale = ConfigurationCompat.getLocales(configuration).get(0)
        // Uses the first system locale's lowercased language, or "en" when the list is empty.
        val currentLanguage = locale?.language?.lowercase() ?: "en"
        val region = prefs.readPref("kci", String::class.java)
        val placement: String? = sessionIdValue
        val cardsState = prefs.lastPayoutLimit
        val sessionSettings = prefs.readPref("kse", StatusEvents::class.java) ?: StatusEvents()
        val attribution: Attribution? = target
        val packageManager = prefs.context.packageManager
        // API 30 and above uses getInstallSourceInfo, older levels use getInstallerPackageName;
        // any exception reports "error" instead of failing the whole request.
        val installPackage = try {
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
            deviceSecret = timeSpent,
            uid = closingDuration,
            gaid = advertisingId,
            locale = currentLanguage,
            casId = region,
            wallet = placement,
            postbacks = cardsState,
            statusEvents = sessionSettings,
            attribution = attribution,
            marketId = installPackage
        )
    }

    /**
     * Copies the current balances from "kb" into "ksb" and clears payoutsState, so the next
     * handleEvent measures its deltas from this point.
     */
    override fun startSession() {
        val balances = prefs.readPref("kb", RewardMap::class.java) ?: RewardMap.empty
        prefs.payoutsState.value = RewardMap.empty
        prefs.saveValue(balances, "ksb")
    }

    override val appId: String?
        get() = prefs.readPref("ksai", String::class.java)

    override val sessionCode: String
        get() = prefs.readPref("ksc", String::class.java) ?: ""

    override fun handleEvent(user: User) {
        prefs.saveValue(user.state, "kst")
        prefs.configState.value = user.state
        prefs.userIdState.value = user.balance
        prefs.saveValue(user.casId, "kci")

        user.campaign?.let { prefs.saveValue(it, "kc") }

        val latestBalances: RewardMap = user.balances

        // The fallback means this value is never null.
        val previousBalances: RewardMap? = prefs.readPref("ksb", RewardMap::class.java) ?: RewardMap.empty

        // Keeps only keys whose balance grew. Example: previous {adjoe: 100}, latest {adjoe: 150,
        // pollfish: 20, x: 5}, with x previously 9, gives {adjoe: 50, pollfish: 20}.
        val balancesDelta: RewardMap = when (previousBalances) {
            null -> latestBalances
            else -> RewardMap().apply {
                latestBalances.forEach { (k, v) ->
                    val delta = v - (previousBalances[k] ?: 0L)
                    if (delta > 0) {
                        put(k, delta)
                    }
                }
            }
        }

        val currentBalances: RewardMap = prefs.readPref("kb", RewardMap::class.java) ?: RewardMap.empty

        if (currentBalances.isNewlyRewarded("adjoe", latestBalances)) {
            prefs.analytics.track(AdjoeBalanceChanged)
        }

        if (currentBalances.isNewlyRewarded("pollfish", latestBalances)) {
            prefs.analytics.track(PollfishBalanceChanged)
        }

        balancesDelta.forEach { (name, balance) ->
            if (balance > 0L) {
                // The reported value is the delta divided by a Double decoded from R.string.r.
                prefs.analytics.track(
                    ServiceEarning(name, balance / resources.decode<Double>(R.string.r))
                )
            }
        }

        if (prefs.hasKey("kcon")) {
            val config = prefs.config
            // Sums the latest balances of the services listed in the config. A service missing
            // from the balances counts as 0.
            val usedCoins = config.services.sumOf { latestBalances[it.toString()] ?: 0L }
            val triggeredEvents = prefs.readPref("kece", LongSet::class.java)
                ?: LongSet.empty
            val receivedEvents = config.analyticsEvents?.earnedCoinsEvents ?: LongSet()
            val events = LongSet()
            // Each threshold fires once. Example: thresholds {100, 500}, already triggered {100},
            // usedCoins 600: only 500 is tracked, and {100, 500} is saved.
            for (amount in receivedEvents) {
                if (!triggeredEvents.contains(amount) && usedCoins >= amount) {
                    events.add(amount)
                }
            }

            triggeredEvents.addAll(events)
            prefs.saveValue(triggeredEvents, "kece")

            events.toSet().map { EarnedCoinsReached(it) }.forEach(prefs.analytics::track)
        }

        prefs.saveValue(latestBalances, "kb")
        prefs.payoutsState.value = balancesDelta

        prefs.saveValue(user.totalEarnedCoins, "ktec")

        prefs.isInRaffleState.value = prefs.isInRaffle()
        prefs.reward = user.earnedCoins
        prefs.totalPayouts = user.requestedCoins
        prefs.payoutCount = user.requestsCount

        prefs.saveValue(user.isReferral, "kir")
        prefs.saveValue(user.sourceChannel, "ksc")
        prefs.saveValue(user.sourceNetwork, "ksn")
        prefs.saveValue(user.sourceAppId, "ksai")

        val timestamp: Long = user.nextPostbackTxid

        // Replaces the stored postbacks with a copy for the next transaction id, or creates a
        // fresh LocalPostbacks with that id when none is stored.
        if (prefs.hasKey("kcon") && prefs.config.allowLocalPostbacks) {
            prefs.saveValue(
                prefs.lastPayoutLimit?.copyForTransaction(
                    prefs.userId,
                    prefs.keySeed,
                    timestamp,
                    prefs.readPref("kc", String::class.java).orEmpty()
                ) ?: LocalPostbacks(tx = timestamp),
                "klp"
            )
        }

        prefs.retryCount = user.bonusAvailableCount

        // Converts the relative delay into a deadline on the elapsedRealtime clock. Example: a
        // delay of 60000 at 1,000,000 stores 1,060,000; a null delay clears it. timestamp exposes
        // this value.
        prefs.cachedUserId = user.bonusDelayMillis?.let { SystemClock.elapsedRealtime() + it }

        prefs.minBuildCode = user.bonusSlotsUnlocked
        prefs.lastSyncTime = user.centsToUnlockSlot

        prefs.nicknameState.value = user.norsaRa

        val data: ReferralData = user.refData
        cacheStorage.setCachedState(data)
        prefs.saveValue(data, "krd")

        // Only the first uid received is stored. FirstRewardEvent is tracked at that moment, and
        // only if reset() was called earlier.
        if (!prefs.hasKey("ku")) {
            prefs.saveValue(user.uid, "ku")
            if (prefs.readPref("kflers", Boolean::class.java) == true) {
                prefs.analytics.track(FirstRewardEvent())
            }
        }

        prefs.refreshState()

        // A finished status is kept only while the config offers at least two services
        val finished = user.switcher.hasPremium
        val hasServices = prefs.hasKey("kcon") && prefs.config.services.size >= 2

        // Example: hasPremium true with no config stored, or with only one service configured, is
        // saved with hasPremium false.
        val status = when {
            finished && !hasServices -> user.switcher.copy(hasPremium = false)
            else -> user.switcher
        }

        prefs.saveValue(status, "ksss")
        prefs.serviceSwitcherStateState.value = status
    }

    override fun stop() {
        prefs.saveValue(true, "kwoc")
    }

    /**
     * Serves the in-memory copy first. Otherwise it loads "kt" through requireValue and caches the
     * result, so "kt" must already exist when nothing is cached.
     */
    override var text: TextBundle
        get() {
            return prefs.userRegion
                ?: prefs.requireValue(TextBundle::class.java, "kt").also { prefs.userRegion = it }
        }
        set(value) {
            prefs.userRegion = value
            prefs.saveValue(value, "kt")
        }

    override val retryCount: Int
        get() = prefs.retryCount

    override val isRunning: Boolean
        get() = prefs.config.hideOnPause

    override val timestamp: Long?
        get() = prefs.cachedUserId

    override val openFlow
        get() = prefs.userIdStream

    override val amount: Long
        get() = prefs.readPref("ktec", Long::class.java) ?: 0L

    /**
     * Stores the config, its rate-app and terms flags, and a hash of it, then recomputes the
     * raffle, tutorial and refresh state.
     */
    override fun setConfig(value: AppConfig) {
        prefs.saveValue(value, "kcon")
        prefs.saveValue(value.rateApp, "kra")
        prefs.isInRaffleState.value = prefs.isInRaffle()
        prefs.saveValue(value.shouldShowTerms, "ksst")
        prefs.saveValue(prefs.calculateHash(value), "kch")
        prefs.shouldShowTutorialState.value = prefs.shouldShowTutorial()
        prefs.refreshState()

        // The switcher default from the config is applied only while "ksso" is absent, so a value
        // set by setMuted is not overwritten by later configs.
        val isMuted: Boolean = prefs.hasKey("ksso")
        if (isMuted.not()) {
            val isEnabled = value.isSwitcherOnByDefault
            prefs.saveValue(isEnabled, "ksso")
            prefs.welcomeBonusStateState.value = isEnabled
        }
    }

    override fun getBalancesOrNull(): ReferralData? =
        prefs.readPref("krd", ReferralData::class.java)

    /**
     * Falls back to system messages decoded from R.string.system_messages when no text bundle is
     * stored.
     */
    override val settings: TextSystem
        get() = when {
            prefs.hasKey("kt") -> {
                val bundle = prefs.userRegion
                    ?: prefs.requireValue(TextBundle::class.java, "kt").also { prefs.userRegion = it }

                bundle.system
            }

            else -> resources.decode(R.string.system_messages)
        }

    override val closeFlow
        get() = prefs.eligibilityState.asStateFlow()

    override val isVisible: Boolean
        get() = prefs.config.checkV

    override val clickFlow
        get() = prefs.configState.asStateFlow()

    override fun dismiss() {
        prefs.saveValue(true, "kcc")
    }

    override val errorFlow
        get() = prefs.nicknameState.asStateFlow()

    override val isFinished: Boolean
        get() = prefs.config.checkP

    override val actions: MutableSharedFlow<Unit>
        get() = events

    override val sessionId: String
        get() = prefs.readPref("ksn", String::class.java) ?: ""

    /**
     * True only until a uid is stored and while reset() has not been called.
     */
    override val isCompleted: Boolean
        get() = !isClosed && prefs.readPref("kflers", Boolean::class.java) != true

    override val isExpired: Boolean
        get() = prefs.readPref("kros", Boolean::class.java) ?: false

    override val config: AppConfig
        get() = prefs.config

    override val duration: Long
        get() = prefs.userId

    override fun setMuted(value: Boolean) {
        prefs.saveValue(value, "ksso")
        prefs.welcomeBonusStateState.value = value
    }

    /**
     * Writes a random number once, which makes isReady true from then on.
     */
    override fun show() {
        if (prefs.hasKey("kbcu").not()) {
            prefs.saveValue(Random.nextInt(), "kbcu")
        }
    }

    override var sessionIdValue: String?
        get() = prefs.readPref("kw", String::class.java)
        set(value) = prefs.saveValue(value, "kw")

    /**
     * True when the config asked to show terms and open() has not yet recorded acceptance under
     * "kta".
     */
    override val isBlocked: Boolean
        get() = prefs.readPref("ksst", Boolean::class.java) == true
                && prefs.readPref("kta", Boolean::class.java) != true

    override val isLoading: Boolean
        get() = prefs.readPref("kcc", Boolean::class.java) ?: false

    override fun pause() {
        prefs.saveValue(true, "kwbcids")
        prefs.refreshState()
    }

    override val isSkippable: Boolean
        get() = prefs.readPref("khfp", Boolean::class.java) ?: false

    override fun resume() {
        prefs.saveValue(true, "kwbcds")
        prefs.refreshState()
    }

    /**
     * Records the current total of earned coins ("ktec", 0 when missing) under "krasc", then
     * recomputes the raffle state.
     */
    override fun complete() {
        prefs.saveValue(prefs.readPref("ktec", Long::class.java) ?: 0L, "krasc")
        prefs.isInRaffleState.value = prefs.isInRaffle()
    }

    override val isPlayable: Boolean
        get() = prefs.serviceSwitcherState.value.hasPremium

    override fun close() {
        prefs.saveValue(true, "kros")
    }

    override val elapsedTime: Long
        get() = prefs.lastSyncTime

    /**
     * True when the config or its hash is missing, or when the stored config no longer hashes to
     * the value setConfig saved.
     */
    override val isRewarded: Boolean
        get() = !prefs.hasKey("kcon") || !prefs.hasKey("kch")
                || prefs.calculateHash(prefs.config) != prefs.requireValue(String::class.java, "kch")

    /**
     * Sets "kwbcds" only while the welcome bonus is available. "kwwds" is always set, and the
     * tutorial state is recomputed afterwards.
     */
    override fun refresh() {
        if (prefs.isWelcomeBonusAvailable) {
            prefs.saveValue(true, "kwbcds")
            prefs.refreshState()
        }

        prefs.saveValue(true, "kwwds")
        prefs.shouldShowTutorialState.value = prefs.shouldShowTutorial()
    }

    override val progress: Int
        get() = prefs.minBuildCode

    /**
     * False on the first run and after stop() has set "kwoc".
     */
    override val isInteractive: Boolean
        get() = prefs.readPref("kwoc", Boolean::class.java) != true && !prefs.isFirstRun()

    override fun open() {
        prefs.saveValue(true, "kta")
    }

    override val rewardFlow
        get() = prefs.payoutsStream

    override val skipFlow
        get() = prefs.shouldShowTutorial

    override val loadFlow
        get() = prefs.isInRaffleState.asStateFlow()

    override val impressionFlow
        get() = prefs.welcomeBonusState.asStateFlow()
}
