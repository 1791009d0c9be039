/*
 * Wraps a rewarded-video ad SDK behind RewardedVideoSource by creating one AdSdk lazily and
 * caching it in rewardedAd. initManager builds that instance: a full SdkInitializer in the app's
 * main process, or a StaticManager in any other process. It needs a current activity from
 * activityManager. loadVideo calls initManager, then polls the cached instance until an ad is
 * ready or the timeout passes. showRewardedVideo reads the same cached instance and turns the
 * SDK's listener callbacks into a single RewardedAdResult.
 */
package rewarded.ads

import activity.ActivityManager
import android.app.ActivityManager as AndroidActivityManager
import android.content.Context
import android.os.Process
import android.os.SystemClock
import android.util.Log
import ads.Ad
import ads.AdListener
import ads.AdSdk
import ads.AdType
import com.velvovik.adapters2.AdapterFactory
import com.velvovik.internal.impl.ManagerBuilder
import com.velvovik.internal.impl.SdkInitializer
import com.velvovik.internal.impl.StaticManager
import com.velvovik.internal.services.AppContext
import com.velvovik.internal.services.CASServices
import com.velvovik.sdk.base.AdsExecutor
import settings.DebugSettings
import util.logError
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import app.session.ResourceProvider
import app.session.SessionState
import java.lang.ref.WeakReference
import kotlin.time.Duration.Companion.milliseconds

internal class RewardedVideoFetcher(
    private val localRepository: SessionState,
    private val resourcesStorage: ResourceProvider,
    private val activityManager: ActivityManager
) : RewardedVideoSource {

    /**
     * Null until initManager runs; initManager returns early once it is set, so it is assigned
     * once and every caller shares that instance.
     */
    private var rewardedAd: AdSdk? = null

    init {
        // Initialises eagerly when the session reports loading; otherwise the first loadVideo call
        // does it.
        if (localRepository.isLoading) {
            initManager()
        }
    }

    override fun loadVideo(timeOutSeconds: Int): Flow<Boolean> = flow {
        initManager()

        // The deadline is in whole seconds of elapsed realtime. With 100.4 s elapsed and a 5 s
        // timeout, finishTime is 105, so polling continues until 106.0 s, a little past the
        // timeout.
        val finishTime = SystemClock.elapsedRealtime() / 1000 + timeOutSeconds
        while ((SystemClock.elapsedRealtime() / 1000 <= finishTime)) {
            if (rewardedAd!!.isRewardedAvailable) {
                emit(true)
                return@flow
            } else {
                // Suspends for about 300 ms between availability checks instead of blocking the
                // collector's thread.
                delay(300.milliseconds)
                continue
            }
        }

        // After the deadline, one last check decides the value, so the flow emits exactly one
        // Boolean.
        emit(rewardedAd!!.isRewardedAvailable)
    }

    override fun showRewardedVideo(): Flow<RewardedAdResult> = callbackFlow {
        var shownAd: Ad? = null
        // Sends a single result, then closes the channel
        val configuredAd: (Boolean) -> Unit = { isSuccess ->
            if (!channel.isClosedForSend) {
                // The closed-channel check lets only the first callback count, so an onClosed that
                // follows onComplete cannot replace a true result.
                trySendBlocking(RewardedAdResult(isSuccess, shownAd?.cpm ?: 0.0))
                channel.close()
            }
        }
        // A missing SDK instance or an unready ad gives an immediate failure result without
        // showing anything.
        if (rewardedAd?.isRewardedAvailable != true) {
            configuredAd(false)
        } else {
            localRepository.dismiss()
            val listener = object : AdListener {
                override fun onShown(ad: Ad) {
                    shownAd = ad
                }

                override fun onClicked() {
                }

                override fun onClosed() {
                    configuredAd(false)
                }

                override fun onComplete() {
                    configuredAd(true)
                }

                override fun onShowFailed(message: String) {
                    configuredAd(false)
                }
            }
            // Requires a current activity; the result then depends on which listener callback
            // fires first.
            rewardedAd!!.showRewarded(activityManager.getCurrentActivity()!!, listener)
        }
        // Keeps the flow open until configuredAd closes the channel; nothing has to be released on
        // cancellation.
        awaitClose { }
    }

    fun initManager(): AdSdk {
        rewardedAd?.let { return it }

        // Forces verbose logging off and posts applyDebugMode to the ads executor only when the
        // flag actually changes.
        DebugSettings.apply {
            resourcesStorage.isCtEnabled()
            val enabledVerboseLogs = false
            if (CASServices.debugMode != enabledVerboseLogs) {
                CASServices.debugMode = enabledVerboseLogs
                AdsExecutor.post { CASServices.applyDebugMode() }
            }
            if (CASServices.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "AdsSettings: Debug Verbose logs = $enabledVerboseLogs")
            }
        }

        val initConfig = ManagerBuilder().apply {
            appId = "YOUR_CAS_ID"
            userId = localRepository.duration.toString()
            adTypes = 0
            // Ad types form a bit mask, and only the rewarded flag is set here.
            adTypes = adTypes or AdType.Rewarded.flag
            testMode = resourcesStorage.isCtEnabled()
        }

        val activity = activityManager.getCurrentActivity()!!
        val services = AppContext(activity.application, activity)
        val context = services.getContext()
        // Only the app's own process may create the real mediation manager
        val isMainProcess = try {
            val pid = Process.myPid()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as AndroidActivityManager
            // Compares this pid's process name with the package name. If the pid is not listed,
            // the result is null, and != false then treats the process as the main one.
            activityManager.runningAppProcesses.find { it.pid == pid }?.let {
                context.packageName == it.processName
            } != false
        } catch (t: Throwable) {
            logError(t, "Check main process error:: ", t)
            // Any failure in the check also falls back to assuming the main process.
            true
        }

        val instance: AdSdk
        if (isMainProcess) {
            initConfig.services = services
            CASServices.init(services)

            // An empty ID is accepted only in test mode, where it is replaced with demo; outside
            // test mode it throws.
            if (initConfig.appId.isEmpty()) {
                if (!initConfig.testMode) {
                    Log.e("CAS.AI", "The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                    throw RuntimeException("The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                }
                initConfig.appId = "demo"
            }

            // Reuses a manager already registered under the same ID in CASServices.instances
            // rather than creating a second one.
            val mediationManager = CASServices.instances[initConfig.appId]?.get() as SdkInitializer?
            if (mediationManager != null) {
                if (CASServices.debugMode) {
                    Log.d("CAS.AI", "MediationManager with ID ${initConfig.appId} already initialized")
                }
                instance = mediationManager
            } else {
                instance = SdkInitializer(initConfig)
            }
        } else {
            Log.d("CAS.AI", "Second process initialized!\nThe second process could be created by services such as Yandex App Metric.\nThe code in the Application.onCreate() method runs for each processes.\nMake sure the third party libraries is initialized in the main process only.")
            CASServices.debugMode = false
            try {
                // Missing adapter classes are ignored silently; any other error is logged, and
                // setup continues with the static manager.
                AdapterFactory.createAdapter("Yandex").initMainFromSecondProcess(context)
            } catch (ignored: ClassNotFoundException) {
            } catch (ignored: NoClassDefFoundError) {
            } catch (t: Throwable) {
                logError(t, "Init second process: ", t)
            }

            // Secondary processes get an inert StaticManager built from the ID only.
            instance = StaticManager(initConfig.appId)
        }

        rewardedAd = instance
        return instance
    }
}
