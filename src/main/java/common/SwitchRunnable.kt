package common

import android.app.Activity
import callbacks.SurveyCallbackNotifier

/** Tells the survey listener that no survey is available (the kind the SDK uses is 13). */
class SwitchRunnable(val notifier: SurveyCallbackNotifier, val activity: Activity, val kind: Int) : Runnable {
    override fun run() = notifier.listener.onSurveyNotAvailable()
}
