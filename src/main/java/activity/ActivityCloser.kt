package activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.telnera.core.App
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.session.SessionState
import connection.ConnectionChecker

class ActivityCloser(
    val context: Context,
    private val connectionChecker: ConnectionChecker,
    private val localRepository: SessionState
) {
    // Список имен классов активити
    val activityNames = ArrayList<String>()
    /**
     * The resumed activity; null between pause and the next resume.
     */
    var activity: Activity? = null
    var timerJob: Job? = null
    private var inBackground = false

    fun startTimer() {
        val repository = connectionChecker.localRepository
        // The timer starts only when the repository is visible or finished; otherwise only the
        // resume check below applies.
        if (repository.isVisible || repository.isFinished) {
            timerJob = GlobalScope.launch {
                timerTick()
            }
        }
    }

    private suspend fun timerTick() {
        delay(500)
        // Runs until the job is cancelled on pause or when the last name is removed.
        while (true) {
            activity?.let {
                // Acts only on an activity whose class name was recorded by onActivityCreated and
                // only while connected.
                if (connectionChecker.isConnected() && activityNames.contains(it.localClassName)) {
                    it.finish()
                    // Called directly so the name is removed now. Names can repeat, and each call
                    // removes one entry.
                    lifecycleCallbacks.onActivityDestroyed(it)
                }
            }
            delay(500)
        }
    }

    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            inBackground = false
            activityNames.add(activity.localClassName)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activityNames.remove(activity.localClassName)
            // Once the last name is gone, the callbacks are unregistered and the timer stopped, so
            // nothing is closed after that.
            if (activityNames.isEmpty()) {
                this@ActivityCloser.activity = null
                activityNames.clear()
                (context.applicationContext as App).unregisterActivityLifecycleCallbacks(
                    this@ActivityCloser.lifecycleCallbacks
                )
                timerJob?.cancel()
                timerJob = null
            }
        }

        override fun onActivityPaused(activity: Activity) {
            timerJob?.cancel()
            timerJob = null
            // Background is only noted while some activity is still recorded.
            if (activityNames.isNotEmpty()) {
                inBackground = true
            }
            this@ActivityCloser.activity = null
        }

        override fun onActivityResumed(activity: Activity) {
            this@ActivityCloser.activity = activity
            // Coming back from background while running finishes a recorded activity at once,
            // without waiting for a connection.
            if (localRepository.isRunning && inBackground && activityNames.contains(activity.localClassName)) {
                activity.finish()
                onActivityDestroyed(activity)
            } else {
                startTimer()
                this@ActivityCloser.activity?.let {
                    if (connectionChecker.isConnected()) {
                        if (activityNames.contains(it.localClassName)) {
                            it.finish()
                            onActivityDestroyed(it)
                        }
                    }
                }
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }
    }
}
