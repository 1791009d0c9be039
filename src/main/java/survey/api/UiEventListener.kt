/*
 * Turns observed SurveyEvent values into callbacks on the notifier, posting each one to the UI
 * thread of the activity that the notifier references weakly. Any other event, including null, is
 * ignored, and when the weak activity reference has been cleared the event is dropped without
 * posting anything.
 */
package survey.api

import callbacks.NotifierRunnable
import callbacks.NotifierTask
import callbacks.SurveyCallbackNotifier
import common.SwitchRunnable
import app.survey2.SurveyInfo

// Forwards survey events to the callback notifier on the activity's UI thread.
internal class UiEventListener(val presenter: SurveyCallbackNotifier) : Observable2.Observer<SdkEvent?> {

    /**
     * The activityRef.get() check runs on the calling thread, so each runnable receives the
     * activity that was still alive when the event arrived.
     */
    override fun onValueChanged(event: SdkEvent?) {
        if (event is SurveyEvent) {
            with(presenter) {
                // Branches that use the same runnable class differ only in their integer argument.
                // In Received, a null event.info yields a SurveyInfo whose fields are all null,
                // and the callback is still posted.
                when (event) {
                    is SurveyEvent.Received -> {
                        // Copy the survey information
                        val info = SurveyInfo(
                            event.info?.surveyCPA,
                            event.info?.surveyIR,
                            event.info?.surveyLOI,
                            event.info?.surveyClass,
                            event.info?.rewardName,
                            event.info?.rewardValue,
                            event.info?.remainingCompletes
                        )

                        // Execute callback on main UI thread
                        this.activityRef.get()?.let { it.runOnUiThread(androidx.emoji2.text.g_2(this, info, it, 13)) }
                    }

                    is SurveyEvent.Completed -> {
                        this.activityRef.get()?.let { it.runOnUiThread(androidx.emoji2.text.g_2(this, event.info, it, 17)) }
                    }

                    SurveyEvent.Opened -> {
                        this.activityRef.get()?.let { it.runOnUiThread(NotifierTask(this, it, 0)) }
                    }

                    SurveyEvent.Closed -> {
                        this.activityRef.get()?.let { it.runOnUiThread(NotifierRunnable(this, it, 0)) }
                    }

                    SurveyEvent.NotAvailable -> {
                        this.activityRef.get()?.let { it.runOnUiThread(SwitchRunnable(this, it, 13)) }
                    }

                    SurveyEvent.NotEligible -> {
                        this.activityRef.get()?.let { it.runOnUiThread(NotifierRunnable(this, it, 1)) }
                    }

                    SurveyEvent.Rejected -> {
                        this.activityRef.get()?.let { it.runOnUiThread(NotifierTask(this, it, 1)) }
                    }
                }
            }
        }
    }
}
