package rewarded.ads

import activity.ActivityManager
import android.app.ActivityManager as AndroidActivityManager
import android.content.Context
import android.os.Process
import android.os.SystemClock
import android.util.Log
import com.velvovik.internal.impl.g_2
import com.velvovik.internal.impl.h_2
import com.velvovik.internal.impl.j_2
import com.velvovik.internal.services.d_2
import com.velvovik.internal.services.o_2
import com.velvovik.internal.services.p_2
import com.velvovik.sdk.base.b_2
import com.velvovik.adapters2.t_2
import j4.m_2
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

class RewardedVideoFetcher(
    private val localRepository: SessionState,
    private val resourcesStorage: ResourceProvider,
    private val activityManager: ActivityManager
) : RewardedVideoSource {

    private var rewardedAd: m_2? = null

    init {
        // Builds the manager eagerly only while the session is loading; otherwise the first load
        // does it.
        if (localRepository.isLoading) {
            initManager()
        }
    }

    override fun loadVideo(timeOutSeconds: Int): Flow<Boolean> = flow {
        initManager()

        // Whole-second granularity with an inclusive end: starting at 100.9 s with 5 s, polling
        // runs until 106.0 s.
        val finishTime = SystemClock.elapsedRealtime() / 1000 + timeOutSeconds
        while ((SystemClock.elapsedRealtime() / 1000 <= finishTime)) {
            if (rewardedAd!!.a()) {
                emit(true)
                return@flow
            } else {
                // Polls readiness every 300 ms until the deadline.
                delay(300.milliseconds)
                continue
            }
        }

        // After the deadline, one last readiness check is emitted, so late loads still count.
        emit(rewardedAd!!.a())
    }

    override fun showRewardedVideo(): Flow<RewardedAdResult> = callbackFlow {
        var shownAd: j4.f_2? = null
        // Sends a single result, then closes the channel
        val configuredAd: (Boolean) -> Unit = { isSuccess ->
            if (!channel.isClosedForSend) {
                // The first callback wins, so onComplete then onClosed yields true.
                trySendBlocking(RewardedAdResult(isSuccess, shownAd?.cpm ?: 0.0))
                channel.close()
            }
        }
        // No ready ad means false is sent without showing anything.
        if (rewardedAd?.a() != true) {
            configuredAd(false)
        } else {
            localRepository.dismiss()
            val listener = object : j4.a_2 {
                override fun b(ad: j4.f_2) {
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
            // Throws if no activity is current.
            rewardedAd!!.d(activityManager.getCurrentActivity()!!, listener)
        }
        // Stays open until a callback closes the channel; nothing is unregistered if the collector
        // cancels.
        awaitClose { }
    }

    fun initManager(): m_2 {
        // Returns the cached manager, so all later calls reuse the first instance.
        rewardedAd?.let { return it }

        k4.a_2.a.apply {
            resourcesStorage.isCtEnabled
            val enabledVerboseLogs = false
            // The flag is set and the change announced only when it differs.
            if (p_2.l != enabledVerboseLogs) {
                p_2.l = enabledVerboseLogs
                b_2.e(o_2(0))
            }
            if (p_2.l) {
                Log.println(Log.DEBUG, "CAS.AI", "AdsSettings: Debug Verbose logs = $enabledVerboseLogs")
            }
        }

        val initConfig = h_2().apply {
            b = "YOUR_CAS_ID"
            e = localRepository.getDuration().toString()
            d = 0
            // Starts from 0, so Rewarded is the only format requested.
            d = d or j4.g_2.Rewarded.e()
            c = resourcesStorage.isCtEnabled
        }

        val activity = activityManager.getCurrentActivity()!!
        val services = d_2(activity.application, activity)
        val context = services.b()
        // Only the app's own process may create the real mediation manager
        val isMainProcess = try {
            val pid = Process.myPid()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as AndroidActivityManager
            activityManager.runningAppProcesses.find { it.pid == pid }?.let {
                context.packageName == it.processName
            } != false
        } catch (t: Throwable) {
            a9.a_2.p0(t, "Check main process error:: ", t)
            true
        }

        val instance: m_2
        if (isMainProcess) {
            initConfig.a = services
            p_2.a(services)

            // An empty ID falls back to "demo" only when isCtEnabled is true; otherwise
            // initialization throws.
            if (initConfig.b.isEmpty()) {
                if (!initConfig.c) {
                    Log.e("CAS.AI", "The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                    throw RuntimeException("The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                }
                initConfig.b = "demo"
            }

            // Reuses a manager already registered under this ID while its weak reference is alive.
            val mediationManager = (p_2.w[initConfig.b] as WeakReference<*>?)?.get() as j_2?
            if (mediationManager != null) {
                if (p_2.l) {
                    Log.d("CAS.AI", "MediationManager with ID ${initConfig.b} already initialized")
                }
                instance = mediationManager
            } else {
                instance = j_2(initConfig)
            }
        } else {
            Log.d("CAS.AI", "Second process initialized!\nThe second process could be created by services such as Yandex App Metric.\nThe code in the Application.onCreate() method runs for each processes.\nMake sure the third party libraries is initialized in the main process only.")
            p_2.l = false
            try {
                t_2.b("Yandex").initMainFromSecondProcess(context)
            } catch (ignored: ClassNotFoundException) {
            } catch (ignored: NoClassDefFoundError) {
            } catch (t: Throwable) {
                a9.a_2.p0(t, "Init second process: ", t)
            }

            // Secondary processes get a g_2 built from the ID only.
            instance = g_2(initConfig.b)
        }

        rewardedAd = instance
        return instance
    }
}
