package activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.telnera.core.App
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ActivityManagerImpl(context: Context) : ActivityManager {

    private val _activityFlow = MutableSharedFlow<Activity>()
    private var currentActivity : Activity? = null

    override fun getCurrentActivity(): Activity? {
        return currentActivity
    }

    override fun getActivityFlow(): MutableSharedFlow<Activity> {
        return _activityFlow
    }

    init {
        (context.applicationContext as App).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Set on create as well as resume, so it can point to an activity that is not yet
                // visible.
                currentActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Cleared only for the current activity, so a newer one set by create or resume
                // stays.
                if (currentActivity == activity) {
                    currentActivity = null
                }
            }

            override fun onActivityPaused(activity: Activity) { }

            override fun onActivityResumed(activity: Activity) {
                // Launched so the callback does not wait on emit. Without replay or buffer, emit
                // suspends until every subscriber takes the value, and the value is dropped when
                // there are none.
                GlobalScope.launch { _activityFlow.emit(activity) }
                currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) { }

            override fun onActivityStopped(activity: Activity) { }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

        })
    }
}
