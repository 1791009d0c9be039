// Stand-in for AndroidX core's activity recreator internals (package-private in the served library):
// the reflective handles on the activity thread that a relaunch before API 28 needs, and the lifecycle
// callbacks it registers around the relaunch.
package dispatch

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRecreator {
    val mainHandler = Handler(Looper.getMainLooper())

    private val activityThread: Class<*>? = runCatching { Class.forName("android.app.ActivityThread") }.getOrNull()

    val mainThreadField: Field by lazy { accessible(Activity::class.java.getDeclaredField("mMainThread")) }
    val tokenField: Field by lazy { accessible(Activity::class.java.getDeclaredField("mToken")) }

    val performStopMethod: Method? = method("performStopActivity", IBinder::class.java, Boolean::class.java, String::class.java)
    val performStopCompatMethod: Method? = method("performStopActivity", IBinder::class.java, Boolean::class.java)
    val requestRelaunchMethod: Method? = if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) method(
        "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java, Int::class.java,
        Boolean::class.java, Configuration::class.java, Configuration::class.java, Boolean::class.java, Boolean::class.java
    ) else null

    private fun accessible(field: Field) = field.apply { isAccessible = true }

    private fun method(name: String, vararg types: Class<*>): Method? =
        runCatching { activityThread?.getDeclaredMethod(name, *types)?.apply { isAccessible = true } }.getOrNull()

    /** Watches the activity being relaunched; [currentlyRecreatingToken] is set once the relaunch starts. */
    class LifecycleCheckCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
        @Volatile var currentlyRecreatingToken: Any? = null
        private var activity: Activity? = activity

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            if (this.activity === activity) this.activity = null
        }
    }
}

/** Marks the relaunch of the activity with [token] as started. */
class RecreateStartTask(private val callbacks: ActivityRecreator.LifecycleCheckCallbacks, private val token: Any) : Runnable {
    override fun run() {
        callbacks.currentlyRecreatingToken = token
    }
}

/** Unregisters the relaunch callbacks once the relaunch is over. */
class RecreateCleanupTask(
    private val application: Application,
    private val callbacks: ActivityRecreator.LifecycleCheckCallbacks,
) : Runnable {
    override fun run() {
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
