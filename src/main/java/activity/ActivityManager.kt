package activity

import android.app.Activity
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Gives the current activity and a flow of resumed activities.
 */
interface ActivityManager {
    fun getCurrentActivity(): Activity?
    fun getActivityFlow(): MutableSharedFlow<Activity>
}
