package androidx.emoji2.text

import android.app.Activity
import app.survey2.SurveyInfo
import callbacks.SurveyCallbackNotifier

/**
 * An obfuscated runnable of the survey SDK (not the AndroidX one): tells the survey listener that a
 * survey was received (kind 13) or completed (kind 17), with its details.
 */
class g_2(val notifier: SurveyCallbackNotifier, val info: SurveyInfo?, val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            13 -> notifier.listener.onSurveyReceived(info!!)
            else -> notifier.listener.onSurveyCompleted(info)
        }
    }
}
