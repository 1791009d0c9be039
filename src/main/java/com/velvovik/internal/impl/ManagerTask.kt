/*
 * Runs one step of the ad manager's work on a worker thread, picked by the action code given at
 * construction, with `data` and `extra` cast to whatever that action needs. The init action fills
 * the shared `CASServices` state, restores saved counters and preferences, and chooses a remote
 * config: a test config, a cached one already applied, or a fresh `ConfigRequest`. Other actions
 * load or show interstitial, rewarded and banner content, toggle per-type auto-loading through a
 * bit mask, and manage the single app-wide return-to-app holder. `ACTION_NOTIFY_INIT` goes through
 * `call()`, which walks the manager's event listener chain once.
 */
package com.velvovik.internal.impl

import ads.AdCallback
import ads.AdType
import ads.EventListener
import ads.LastPageAd
import android.app.Activity
import android.os.Build
import android.util.Log
import com.velvovik.internal.ConfigRequest
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.content.AdPresenter
import com.velvovik.internal.content.NullAdContent
import com.velvovik.internal.mediation.BannerRequest2
import com.velvovik.internal.services.AppContext
import com.velvovik.internal.services.CASServices
import com.velvovik.internal.services.NetworkStateManager
import com.velvovik.internal.services.ReturnToAppHolder
import com.velvovik.sdk.base.AdsExecutor
import com.google.gson.Gson
import settings.DebugSettings
import util.buildConfigKey
import util.createConfig
import util.loadCachedConfig
import util.prefs
import util.reportError
import util.saveBannerSize
import util.saveState
import util.sizeToKey
import java.util.concurrent.Callable

/**
 * Implements both `Runnable` and `Callable<Unit>` so the same task can be handed to either kind of
 * executor; for `ACTION_NOTIFY_INIT`, both entry points do the same work.
 */
internal class ManagerTask(
    private val manager: SdkInitializer,
    private val action: Byte,
    private val data: Any? = null,
    private val extra: Any? = null
) : Runnable, Callable<Unit> {

    /**
     * An action code not listed in the companion matches no branch and does nothing.
     */
    override fun run() {
        when (action) {
            ACTION_INIT -> {
                // `data` must be a `ManagerBuilder` here, or the cast throws; empty app ids and
                // empty param maps leave the existing shared values untouched.
                val i = data as ManagerBuilder
                if (i.appId.isNotEmpty())
                    CASServices.appId = i.appId
                if (i.customParams.isNotEmpty()) {
                    for ((key, value) in i.customParams) {
                        CASServices.extras[key] = value
                    }
                }
                i.mediationInfo?.let { CASServices.applyMediation(it) }

                val app = (CASServices.appContext as AppContext).application()
                // A null network info is taken to mean no working state manager yet, so one is
                // created; a failure there is only reported and init goes on.
                if (CASServices.networkStateManager.networkInfo() == null) {
                    runCatching {
                        CASServices.networkStateManager = NetworkStateManager(
                            app,
                            AdsExecutor.handler
                        )
                    }.onFailure {
                        reportError(it, "NetworkStateManager: ", it)
                    }
                }

                // The guarded block runs at most once per process, even when several managers are
                // initialized.
                if (!CASServices.initStarted) {
                    CASServices.initStarted = true
                    CASServices.testMode = i.testMode
                    CASServices.deviceInfo.update(i, app)
                    // A device whose test id is in the debug list switches to test mode even when
                    // the builder did not ask for it.
                    if (!CASServices.testMode) {
                        val deviceId = CASServices.deviceInfo.testDeviceId
                        if (deviceId != null && DebugSettings.testDeviceIds.contains(deviceId)) {
                            Log.w("CAS.AI", "Test ads mode is activated because your device is listed for testing.")
                            CASServices.testMode = true
                            CASServices.testDeviceListed = true
                        }
                        if (!CASServices.testMode) {
                            Log.i(
                                "CAS.AI",
                                "To get test ads on this device, set \nCAS.settings.testDeviceIDs = setOf(\"${CASServices.deviceInfo.testDeviceId}\")"
                            )
                        }
                    }

                    // All preference edits go into one editor and are committed together by
                    // `apply()` at the end; any exception skips the remaining reads and the
                    // commit.
                    runCatching {
                        val appPrefs = prefs(app)
                        val editor = appPrefs.edit()

                        val now = System.currentTimeMillis()
                        CASServices.firstLaunchTime = CASServices.prefs().getLong("pref_timestamp", 0L)
                        // A stored launch time later than now is replaced, so a clock moved
                        // backwards cannot leave a first-launch time in the future.
                        if (CASServices.firstLaunchTime == 0L || now < CASServices.firstLaunchTime) {
                            CASServices.firstLaunchTime = now
                            editor.putLong("pref_timestamp", now)
                        }

                        val buildNumber = CASServices.deviceInfo.versionCode
                        // `toInt()` keeps the low 32 bits of the version code; from API 28 the
                        // high 32 bits are added. Example: version code (1 shl 32) + 5 gives 5 + 1
                        // = 6 on API 28+, but 5 on older devices.
                        var currentVersion = buildNumber.toInt()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                            currentVersion += (buildNumber shr 32).toInt()
                        val oldVersion = CASServices.prefs().getInt("prefs_version", -1)

                        // A missing version (-1) only records the current one; a changed version
                        // also drops the cached banner size, formats, load mode and interval
                        // settings.
                        if (oldVersion > -1) {
                            if (oldVersion != currentVersion) {
                                editor.remove("using_banner_size")
                                editor.remove("using_ad_formats")
                                editor.remove("pref_load_mode")
                                editor.remove("pref_inter_interval")
                                editor.remove("pref_banner_refresh")
                                editor.remove("pref_allow_inter_for_rew")
                                editor.putInt("prefs_version", currentVersion)
                            }
                        } else {
                            editor.putInt("prefs_version", currentVersion)
                        }

                        // Saved impression counters override the in-memory values, which serve as
                        // defaults when nothing was stored.
                        CASServices.impressionDepth = appPrefs.getInt(
                            "prefs_impression_depth",
                            CASServices.impressionDepth
                        )
                        CASServices.impressionRevenue = appPrefs.getLong(
                            "prefs_impression_revenue",
                            CASServices.impressionRevenue
                        )
                        CASServices.impressionRevenueBundle = appPrefs.getLong("impression_revenue_bundle",
                            CASServices.impressionRevenueBundle
                        )

                        CASServices.consentSettings.applyPrefs(appPrefs, editor)
                        editor.apply()
                    }.onFailure {
                        reportError(it, "Edit CAS Prefs failed: ", it)
                    }
                }

                // Manager configuration from memory
                val context = (CASServices.appContext as AppContext).application().applicationContext

                val configName = manager.buildConfigKey()
                val cachedConfig = loadCachedConfig(context, configName)
                // A cached config is preferred; otherwise one is built from the config name, and
                // the result can still be null.
                val config: RemoteConfig? = cachedConfig ?: createConfig(context, configName)

                if (CASServices.testMode) {
                    if (CASServices.debugMode) {
                        Log.println(
                            Log.DEBUG,
                            "CAS.AI",
                            "Initialization [DEMO] Ad configuration applied for Test only"
                        )
                    }
                    // Test mode uses the JSON stored under "testMediationData" when present, or an
                    // empty `RemoteConfig`.
                    val content: String? = CASServices.getString("testMediationData")
                    val original = if (content != null) {
                        Gson().fromJson(content, RemoteConfig::class.java)
                    } else null
                    val copy = original ?: RemoteConfig()
                    if (copy.appId == null) {
                        copy.appId = "ca-app-pub-3940256099942544~3347511713"
                    }
                    // Floors fall by 0.001 per network position. Example: 3 networks give [0.003,
                    // 0.002, 0.001], and the same array is shared by all three ad types.
                    val testFloors = FloatArray(copy.networks.size) { idx ->
                        (copy.networks.size - idx) / 1000f
                    }
                    copy.bannerFloors = testFloors
                    copy.interstitialFloors = testFloors
                    copy.rewardedFloors = testFloors
                    // `copy` is the object the manager now holds, so the merge from the real
                    // config below changes the manager's config too.
                    manager.remoteConfig = copy
                    if (config != null) copy.mergeFrom(config)

                    // A `LastPageAd` with an empty destination URL is rejected, leaving the
                    // listener null.
                    if (manager.eventListener == null) {
                        val lastPageAd = LastPageAd()
                        val sample = if (lastPageAd.destinationUrl().isEmpty()) {
                            Log.e(
                                "CAS.AI",
                                "Last Page Ad should always have a non-empty destination URL. Please fill ad fields and try again to apply the content."
                            )
                            null
                        } else lastPageAd
                        manager.eventListener = sample
                    }
                    // A manager id without a dot ends test init here with no network request; ids
                    // containing a dot fall through to `ConfigRequest`.
                    if (!manager.getManagerId().contains('.')) {
                        manager.applyRemoteConfig(null, null)
                        return
                    }
                } else if (config != null) {
                    manager.remoteConfig = config
                    // Only a cached config already marked as applied skips the request; an
                    // unapplied cached config stays as the manager's config while a fresh one is
                    // requested.
                    if (config.applied) {
                        if (CASServices.debugMode) {
                            Log.println(Log.DEBUG, "CAS.AI", "Initialization: remote configuration applied from cache")
                        }
                        manager.applyRemoteConfig(config, null)
                        return
                    }
                } else {
                    manager.remoteConfig = RemoteConfig()
                }

                // Any throwable from building or running the request ends init through
                // `applyRemoteConfig` with an error message, passing the possibly null `config`.
                try {
                    ConfigRequest(context, manager).apply {
                        setup(context, manager.getManagerId(), manager.enabledTypes)
                    }.run()
                } catch (e: Throwable) {
                    Log.e(
                        "CAS.AI",
                        "Initialization. Invalid request body: " + e.javaClass.name,
                        e
                    )
                    manager.applyRemoteConfig(config, "Verification failed")
                }
            }
            ACTION_LOAD_INTER -> {
                val content = manager.interstitialMediation
                // Every state except 4 is reset to 0 before the request; state 4 is kept as it is.
                if (content.state != 4.toByte())
                    content.state = 0
                content.requestAd()
            }
            ACTION_LOAD_REWARDED -> {
                val content = manager.rewardedMediation
                if (content.state != 4.toByte())
                    content.state = 0
                content.requestAd()
            }
            ACTION_SHOW -> {
                // `extra` must be the `Activity` to show the ad on.
                val content = data as AdPresenter
                content.show(extra as Activity)
            }
            ACTION_ENABLE_LOAD_STATE -> {
                val adType = data as AdType
                val enable = extra as Boolean
                // The type's flag is one bit of `enabledTypes`. Example: mask 1, enabling flag 2
                // gives 3; disabling flag 2 then gives 3 and 2.inv() = 1.
                val flag = adType.flag
                // Only enabling saves the mask and starts loads: flag 1 asks every mediation in
                // `mediationsByType` for an ad, and flags 2 and 4 start auto-requests for
                // interstitial and rewarded.
                if (enable) {
                    manager.enabledTypes = manager.enabledTypes or flag
                    saveState(CASServices.prefs(), manager.enabledTypes)
                    when (flag) {
                        1 -> {
                            for (mediation in manager.mediationsByType.values) {
                                mediation.requestAd()
                            }
                        }
                        2 -> manager.interstitialMediation.autoRequest()
                        4 -> manager.rewardedMediation.autoRequest()
                    }
                } else manager.enabledTypes = manager.enabledTypes and flag.inv()
            }
            ACTION_LOAD_BANNER -> {
                val banner = data as CASBannerInternal
                // A callback of any other type becomes null through the safe cast instead of
                // throwing.
                val callback = extra as? NullAdContent
                // One banner request is kept per banner size and reused by later banners of that
                // size.
                val bannerManager = manager.mediationsByType[banner.size]
                if (bannerManager != null) {
                    bannerManager.tryLoad(banner, callback)
                } else {
                    // Before init finishes, a new banner request gets no floors and its size is
                    // not saved.
                    val floors =
                        if (manager.initialized) manager.remoteConfig.bannerFloors
                        else FloatArray(0)
                    val bannerRequest = BannerRequest2(
                        AdType.Banner,
                        manager.remoteConfig,
                        floors,
                        banner.size
                    )
                    bannerRequest.manager = manager
                    if (manager.initialized) {
                        saveBannerSize(CASServices.prefs(), sizeToKey(banner.size))
                    }
                    // The new request is stored before loading, so the next banner of this size
                    // reuses it.
                    manager.mediationsByType[banner.size] = bannerRequest
                    bannerRequest.tryLoad(banner, callback)
                }
            }
            ACTION_INIT_LISTENERS -> {
                val listener = data as AdCallback
                // One holder exists app-wide, so a newer manager's listener replaces any earlier
                // holder.
                CASServices.returnToAppHolder = ReturnToAppHolder(manager, listener)
            }
            ACTION_DEST_LISTENERS -> {
                CASServices.returnToAppHolder
                    ?.let { holder ->
                        // The owner may already be collected
                        val owner = holder.manager()
                        // A holder is cleared only when it belongs to this manager or its owner is
                        // gone, so one manager cannot remove another's holder.
                        if (owner == null || owner == manager) {
                            if (CASServices.debugMode)
                                Log.d("CAS.AI", "Destroy Return to App Ad")

                            CASServices.returnToAppHolder = null
                        }
                    }
            }
            ACTION_SKIP_RETURN_TO_APP -> {
                // With no holder set, the skip request is dropped and not remembered.
                CASServices.returnToAppHolder?.let { holder ->
                    holder.skipNext = true
                    if (CASServices.debugMode)
                        Log.d("CAS.AI", "The next 'Return to App' ad will be skip")
                }
            }
            // Finishing init is left entirely to the manager.
            ACTION_COMPLETE_INIT -> manager.completeInit()
            // Notifying goes through `call()`, so both entry points run the same listener walk.
            ACTION_NOTIFY_INIT -> call()
        }
    }

    /**
     * Does nothing for any action except `ACTION_NOTIFY_INIT`.
     */
    override fun call() {
        if (action == ACTION_NOTIFY_INIT) {
            val error = manager.errorMessage
            val settings = CASServices.consentSettings
            val configType = manager.remoteConfig.configUrl
            // Consent is reset under every regulation except "ccpa".
            if (settings.regulation != "ccpa")
                settings.resetConsent()
            val events = manager.eventDispatcher
            // The events form a singly linked list starting at `head`; each listener is called
            // once in list order.
            var node = events.head
            while (node != null) {
                // `next` is read before the listener runs, so the walk moves on to the node that
                // followed it even if the listener changes this node's link.
                val next = node.next
                // A throwing listener is logged and skipped, and the listeners after it are still
                // called.
                try {
                    (node.value as EventListener).onEvent()
                } catch (e: Throwable) {
                    Log.e("CAS", "From event", e)
                }
                node = next
            }
            // Listeners are kept for another attempt after a connection failure
            if (error != "Connection failed")
                events.head = null
        }
    }

    /**
     * The values are not contiguous, and the same `Byte` codes are the `when` keys in `run()`.
     */
    companion object {
        const val ACTION_INIT: Byte = 1
        const val ACTION_LOAD_INTER: Byte = 2
        const val ACTION_LOAD_REWARDED: Byte = 3
        const val ACTION_SHOW: Byte = 4
        const val ACTION_ENABLE_LOAD_STATE: Byte = 7
        const val ACTION_LOAD_BANNER: Byte = 11
        const val ACTION_NOTIFY_INIT: Byte = 15
        const val ACTION_INIT_LISTENERS: Byte = 16
        const val ACTION_DEST_LISTENERS: Byte = 17
        const val ACTION_SKIP_RETURN_TO_APP: Byte = 18
        const val ACTION_COMPLETE_INIT: Byte = 19
    }
}
