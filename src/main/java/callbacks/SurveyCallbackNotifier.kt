package callbacks

import android.app.Activity
import java.lang.ref.WeakReference

/** Tells the app's listener of the SDK's events while its activity lives. */
class SurveyCallbackNotifier(activity: Activity, val listener: SurveyListener) {
    val activityRef = WeakReference(activity)
}
