package callbacks

import android.app.Activity

/** Tells the listener that the panel closed (kind 0) or that the user is not eligible (any other kind). */
class NotifierRunnable(val notifier: SurveyCallbackNotifier, val activity: Activity, val kind: Int) : Runnable {
    override fun run() = if (kind == 0) notifier.listener.onPanelClose() else notifier.listener.onUserNotEligible()
}
