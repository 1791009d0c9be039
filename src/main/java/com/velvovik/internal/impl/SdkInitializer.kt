/*
 * Sets up an ad manager from a ManagerBuilder, registers it with CASServices and starts setup by
 * posting a ManagerTask. applyRemoteConfig takes a server config or an error. It copies values
 * into device info, settings and saved preferences, volume and consent, then calls completeInit.
 * completeInit raises adapter floors, starts early-init adapters, marks the manager initialized
 * and rebuilds the mediation requests with the config's floors. The show methods check the type
 * bits in enabledTypes and post presenter tasks to AdsExecutor.
 */
package com.velvovik.internal.impl

import android.app.Activity
import android.util.Log
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.content.AdPresenter
import com.velvovik.internal.mediation.BannerRequest2
import com.velvovik.internal.mediation.MediationRequest
import com.velvovik.internal.services.CASServices
import com.velvovik.mediation.MediationAdapter
import com.velvovik.sdk.base.AdsExecutor
import com.velvovik.sdk.base.EventDispatcher
import ads.AdListener
import ads.AdSdk
import ads.AdSize
import ads.AdType
import ads.LastPageAd
import com.velvovik.adapters2.AdapterFactory
import settings.DebugSettings
import util.createError
import util.getPreferences
import util.getRemainingDelay
import util.getSizeFlag
import util.logError
import util.updateFlags
import java.lang.ref.WeakReference
import java.util.Locale

internal class SdkInitializer(builder: ManagerBuilder) : AdSdk {

    /**
     * Set only in completeInit. Marked volatile so isInitialized sees the change from other
     * threads.
     */
    @Volatile
    var initialized = false
        private set
    /**
     * Bitmask of enabled ad types. Bit 2 gates showInterstitial and bit 4 gates the rewarded
     * paths.
     */
    var enabledTypes: Int = builder.adTypes
    /**
     * Starts with an empty floor array; completeInit replaces it with copyWithFloors using the
     * config's interstitial floors.
     */
    var interstitialMediation: MediationRequest
    var rewardedMediation: MediationRequest
    /**
     * Banner requests by size. completeInit swaps in a new map of copies carrying banner floors.
     */
    var mediationsByType = HashMap<AdSize, BannerRequest2>()

    /**
     * Holds the init listener. A non-null head makes applyRemoteConfig and completeInit schedule
     * ManagerTask 15.
     */
    val eventDispatcher = EventDispatcher<Any>()
    val loadCallbacks = EventDispatcher<Any>()
    private val appId: String = builder.appId
    var eventListener: LastPageAd? = null

    @JvmField
    var remoteConfig = RemoteConfig()
    /**
     * The last error passed to applyRemoteConfig, used to ignore the same error arriving again.
     */
    var errorMessage: String? = null

    /**
     * Without a rewarded ad this falls back to a loaded interstitial, unless allowInterForRewarded
     * is false; null counts as allowed.
     */
    override val isRewardedAvailable: Boolean get() {
        if ((enabledTypes and 4) != 4) return false
        if (rewardedMediation.hasAd(this)) return true
        return DebugSettings.settings.allowInterForRewarded != false
                && interstitialMediation.hasAd(this)
    }

    /**
     * The requests are built and given this manager before the instance is published in
     * DebugSettings and CASServices.instances. Only then is the setup task posted.
     */
    init {
        interstitialMediation = MediationRequest(AdType.Interstitial,
            remoteConfig, FloatArray(0), null)
        rewardedMediation = MediationRequest(AdType.Rewarded,
            remoteConfig, FloatArray(0), null)
        interstitialMediation.manager = this
        rewardedMediation.manager = this

        builder.initListener?.let { eventDispatcher.add(it) }
        val executor = AdsExecutor
        DebugSettings.defaultManager = this
        // Registered under the app id through a WeakReference, so the registry alone does not keep
        // the manager alive.
        CASServices.instances[appId] = WeakReference(this)
        executor.post(ManagerTask(this, 1, builder))
    }

    override fun isEnabled(type: AdType?): Boolean {
        // Every bit of the type's flag must be set. A null type gives flag 0 and so is always
        // enabled. Example: enabledTypes 6 (110) with flag 4 gives 4 == 4, which is true.
        return (enabledTypes and (type?.flag ?: 0)) == (type?.flag ?: 0)
    }

    override fun getManagerId(): String = appId

    override fun isInitialized(): Boolean = initialized

    override fun showRewarded(activity: Activity?, listener: AdListener?) {
        // A disabled rewarded type fails at once through the listener; nothing is posted.
        if ((enabledTypes and 4) != 4) {
            listener?.onShowFailed(createError(1002))
        } else {
            val presenter = AdPresenter(rewardedMediation, listener)
            AdsExecutor.post(ManagerTask(this, 4, presenter, activity))
        }
    }

    fun showInterstitial(activity: Activity, listener: AdListener?) {
        if ((enabledTypes and 2) != 2) {
            listener?.onShowFailed(createError(1002))
            return
        }

        val current = AdPresenter.currentPresenter
        // The remaining wait is in milliseconds. For example, 4500 logs "4 seconds" by integer
        // division and the show fails with error 2001.
        val cachedTime = getRemainingDelay()
        if (cachedTime > 0) {
            if (CASServices.debugMode) Log.d("CAS.AI", "Interstitial ad will be available in ${cachedTime / 1000} seconds")
            listener?.onShowFailed(createError(2001))
        } else {
            AdsExecutor.post(ManagerTask(this, 4,
                AdPresenter(interstitialMediation, listener).apply {
                    retries = 500
                },
                activity))
        }
    }

    fun applyRemoteConfig(config: RemoteConfig?, error: String?) {
        val sdk = this
        // Only a repeat of the same non-null error returns here; a null error always goes on.
        if (error != null && error == errorMessage) return
        errorMessage = error

        if (config != null) {
            if (CASServices.debugMode) Log.println(Log.DEBUG, "CAS.AI", "Initialization: apply new remote configuration")
            // Test mode merges the new values into the current config; otherwise the whole object
            // is replaced.
            if (CASServices.testMode) {
                remoteConfig.mergeFrom(config)
            } else {
                remoteConfig = config
            }
        } else if (error == "Connection failed") {
            if (sdk.eventDispatcher.head != null) {
                AdsExecutor.schedule(0, ManagerTask(sdk, 15))
            }
            return
        }
        val remote = sdk.remoteConfig

        val version = remote.version
        // Only a positive version overwrites the global config version.
        if (version > 0) {
            CASServices.configVersion = version
        }

        val deviceInfo = CASServices.deviceInfo
        remote.ip?.let {
            // An address containing ':' is stored as IPv6; any other is stored as IPv4.
            if (it.contains(':')) {
                deviceInfo.ipv6 = it
            } else {
                deviceInfo.ipv4 = it
            }
        }

        // The ISO3 country comes first. If it is missing, a non-empty two-letter code is converted
        // through Locale. A failed conversion stores null, and an empty code changes nothing.
        remote.countryIso3?.let { deviceInfo.countryIso3 = it }
            ?: remote.countryCode?.let { code ->
                if (code.isEmpty()) return@let

                var result: String?
                try {
                    result = Locale("en", code).isO3Country
                } catch (t: Throwable) {
                    logError(t, "Convert Country ISO code 2 to 3: ", t)
                    result = null
                }
                deviceInfo.countryIso3 = result
            }
        remote.adId?.let { deviceInfo.adId = it }
        remote.userId?.let { deviceInfo.userId = it }
        remote.installId?.let { deviceInfo.installId = it }
        // Allowed bundles, test devices and blocked networks are added to the existing sets, which
        // are created on first use and never cleared here.
        remote.allowedBundles?.let {
            if (deviceInfo.allowedBundles == null) deviceInfo.allowedBundles = HashSet()
            deviceInfo.allowedBundles?.addAll(it)
        }
        remote.testDevices?.let {
            if (deviceInfo.testDevices == null) deviceInfo.testDevices = HashSet()
            deviceInfo.testDevices?.addAll(it)
        }
        remote.blockedNetworks?.let {
            if (deviceInfo.blockedNetworks == null) deviceInfo.blockedNetworks = HashSet()
            deviceInfo.blockedNetworks?.addAll(it)
        }
        // With neither address known yet, a lookup task goes to the I/O executor. A failure to
        // queue it is only logged.
        if (deviceInfo.ipv4 == null && deviceInfo.ipv6 == null) {
            try {
                AdsExecutor.ioExecutor.execute(dispatch.TaskRunnable(deviceInfo, 16))
            } catch (t: Throwable) {
                logError(t, "Call public API to find global IP: ", t)
            }
        }

        val adsSettings = DebugSettings.settings
        val application = CASServices.appContext.application()
        // Settings are synced with preferences only when an application context is available.
        if (application != null) {
            try {
                val prefs = application.getPreferences()
                val editor = prefs.edit()
                // A remote interval of 0 or more wins and sets change-flag bit 1. Otherwise a
                // local value is saved, or when unset (-1) one is loaded from preferences.
                // Example: remote -1, local 30 stores 30 under pref_banner_refresh.
                if (remote.bannerRefresh > -1) {
                    adsSettings.bannerRefresh = remote.bannerRefresh
                    adsSettings.changeFlags = adsSettings.changeFlags or 1
                    if (CASServices.debugMode) Log.println(Log.DEBUG, "CAS.AI", "AdsSettings [Remote Settings] Banner Ads refresh interval changed to ${remote.bannerRefresh} sec")
                } else {
                    // A negative interval means none is set locally
                    val savedSeconds = adsSettings.bannerRefresh
                    if (savedSeconds > -1) {
                        editor.putInt("pref_banner_refresh", savedSeconds)
                    } else {
                        adsSettings.applyBannerRefresh(prefs.getInt("pref_banner_refresh", -1))
                    }
                }
                // Same rule as the banner refresh, using change-flag bit 2 and
                // pref_inter_interval.
                if (remote.interInterval > -1) {
                    adsSettings.interInterval = remote.interInterval
                    adsSettings.changeFlags = adsSettings.changeFlags or 2
                    if (CASServices.debugMode) Log.println(Log.DEBUG, "CAS.AI", "AdsSettings [Remote Settings] Interstitial Ads interval changed to ${remote.interInterval} sec")
                } else {
                    val savedSeconds = adsSettings.interInterval
                    if (savedSeconds > -1) {
                        editor.putInt("pref_inter_interval", savedSeconds)
                    } else {
                        adsSettings.interInterval = prefs.getInt("pref_inter_interval", -1)
                    }
                }
                // The trial ad-free interval is only taken from the server and sets bit 4; it is
                // never saved or restored here.
                if (remote.trialAdFreeInterval > -1L) {
                    adsSettings.trialAdFreeInterval = remote.trialAdFreeInterval
                    adsSettings.changeFlags = adsSettings.changeFlags or 4
                    if (CASServices.debugMode) Log.println(Log.DEBUG, "CAS.AI", "AdsSettings [Remote Settings] Trial Ad Free interval changed to ${remote.trialAdFreeInterval} sec")
                }
                // Load mode has no remote value: a set local value is saved, otherwise the saved
                // one is loaded, defaulting to -1.
                val savedLoadMode = adsSettings.loadMode
                if (savedLoadMode > -1) {
                    editor.putInt("pref_load_mode", savedLoadMode)
                } else {
                    adsSettings.loadMode = prefs.getInt("pref_load_mode", -1)
                }
                // Tri-state. A set local value is saved. The saved one is restored only if its key
                // exists, so null can remain, which isRewardedAvailable treats as allowed.
                val logInterAllowed = adsSettings.allowInterForRewarded
                if (logInterAllowed != null) {
                    editor.putBoolean("pref_allow_inter_for_rew", logInterAllowed)
                } else if (prefs.contains("pref_allow_inter_for_rew")) {
                    adsSettings.allowInterForRewarded = prefs.getBoolean("pref_allow_inter_for_rew", false)
                }
                // SharedPreferences.apply writes in the background, and the puts above happen only
                // on the save branches.
                editor.apply()
                
            } catch (t: Throwable) {
                logError(t, "Edit CAS Prefs failed: ", t)
            }
        }

        val conf = CASServices.volumeSettings
        // The remote ad state is taken only while the local state is 4. Test mode then also sets
        // bit 8.
        if (conf.state == 4) {
            conf.state = remote.adState
            if (CASServices.testMode) {
                conf.state = conf.state or 8
            }
        }
        // The percent maps inversely to volume. Example: 25 gives 1 - 0.25 = 0.75. Values outside
        // 0..100 leave volume unchanged.
        if (remote.volumePercent in 0..100) {
            conf.volume = 1f - remote.volumePercent / 100f
        }
        conf.applyVolume()

        val consentSettings = CASServices.consentSettings
        remote.privacyPolicy?.let { policy ->
            if (CASServices.debugMode) Log.d("CAS.AI", "Server apply privacy policy: $policy")
            consentSettings.privacyPolicy = policy
        }
        val serverFlags = remote.consentFlags
        // Only an unset (0) status is filled, and only when the server sets bit 1. Bit 2 picks
        // status 1, otherwise 2. Example: flags 3 gives 1, flags 1 gives 2.
        if (consentSettings.gdprStatus == 0
            && (serverFlags and 1) == 1) {
            consentSettings.gdprStatus = if ((serverFlags and 2) == 2) {
                1
            } else {
                2
            }
        }
        // Same rule for CCPA with bits 4 and 8. Example: flags 12 gives 1, flags 4 gives 2.
        if (consentSettings.ccpaStatus == 0
            && (serverFlags and 4) == 4) {
            consentSettings.ccpaStatus = if ((serverFlags and 8) == 8) {
                1
            } else {
                2
            }
        }
        val consentHandler = CASServices.consentManager
        consentHandler.currentStatus = remote.consentFlow
        val confirm = consentHandler.consentState
        // A pending consent state is cleared before use so it is handled once. Flow 0 logs status
        // 5 or 4 depending on whether consent is required. Any other flow marks the handler
        // pending and shows the consent flow on AdsExecutor.
        if (confirm != null) {
            consentHandler.consentState = null
            if (remote.consentFlow == 0) {
                consentHandler.logStatus(if (consentSettings.isConsentRequired()) 5 else 4)
            } else {
                if (CASServices.debugMode) Log.println(Log.DEBUG, "CAS.AI", "Consent Flow: Presented automatically")
                consentHandler.pending = true
                AdsExecutor.post { consentHandler.showConsentFlow(confirm) }
            }
        }

        completeInit()
    }

    /**
     * If CASServices defers a ManagerTask, this returns without doing anything now; otherwise it
     * finishes setup in the order below.
     */
    fun completeInit() {
        val sdk = this
        val executor = AdsExecutor
        if (CASServices.deferUntilReady(ManagerTask(sdk, 19))) return

        if (CASServices.testMode) {
            val flags = sdk.enabledTypes
            Log.println(Log.ERROR, "CAS.AI", "Initialization [3.5.6] complete in TEST AD MODE for enabled placements: ${flags.toString(2)}\n" +
                    "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\n" +
                    "Make sure you replace these test ad mode to FALSE before publishing your app.\n" +
                    "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
        } else {
            Log.println(Log.DEBUG, "CAS.AI", "Initialization [3.5.6] complete with id: ${sdk.appId} for enabled placements: ${sdk.enabledTypes.toString(2)} in ${sdk.remoteConfig.countryCode}")
        }
        val conf = sdk.remoteConfig
        conf.ready = true

        val mediationManager = CASServices.mediation
        // A network's position in conf.networks indexes every floor array, so a shorter array
        // leaves later adapters unchanged. The max only raises an adapter's eCPM. Example: a floor
        // of 1.5 against an existing 2.0 keeps 2.0.
        for ((index, info) in conf.networks.withIndex()) {
            val adapter = mediationManager.getOrCreateAdapter(info.net)
            if (adapter != null) {
                // 0 - banner, 1 - interstitial, 2 - rewarded
                for (adType in 0 until 3) {
                    val floors = when (adType) {
                        0 -> conf.bannerFloors
                        1 -> conf.interstitialFloors
                        2 -> conf.rewardedFloors
                        else -> null
                    }
                    if (floors != null && index < floors.size) {
                        adapter.adTypeECPM[adType] = maxOf(floors[index], adapter.adTypeECPM[adType])
                    }
                }
                AdapterFactory.prepareAdapterSettings(info, conf, adapter)
            }
        }
        // Every registered adapter marked for early init is started, including ones not listed in
        // this config.
        for ((_, adapter) in mediationManager.adapters as HashMap<String, MediationAdapter?>) {
            if (adapter != null && adapter.isEarlyInit) {
                adapter.initialize()
            }
        }

        sdk.initialized = true
        // Each banner request is copied with the banner floors. The size flags are ORed together
        // and saved only if at least one is non-zero.
        val previewMap = HashMap<AdSize, BannerRequest2>(sdk.mediationsByType.size)
        var flags = 0
        for ((size, mediation) in sdk.mediationsByType) {
            flags = flags or getSizeFlag(size)
            previewMap[size] = mediation.cloneWithFloors(conf, conf.bannerFloors)
        }
        sdk.mediationsByType = previewMap
        if (flags != 0) updateFlags(CASServices.prefs(), flags)
        sdk.interstitialMediation = sdk.interstitialMediation.copyWithFloors(conf, conf.interstitialFloors)
        sdk.rewardedMediation = sdk.rewardedMediation.copyWithFloors(conf, conf.rewardedFloors)

        // Cached per-network settings are dropped after every listed adapter has been prepared.
        conf.networks.forEach { it.cachedSettings = null }

        if (sdk.eventDispatcher.head != null) {
            executor.schedule(0, ManagerTask(sdk, 15))
        }
    }
}
