package callbacks

import android.app.Activity

/** Tells the listener that the panel opened (kind 0) or that the user rejected the survey (any other kind). */
class NotifierTask(val notifier: SurveyCallbackNotifier, val activity: Activity, val kind: Int) : Runnable {
    override fun run() = if (kind == 0) notifier.listener.onPanelOpen() else notifier.listener.onUserRejectedSurvey()
}
