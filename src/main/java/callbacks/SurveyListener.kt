package callbacks

import app.survey2.SurveyInfo

/** What the app hears of the survey SDK, on the main thread. */
interface SurveyListener {
    fun onSurveyReceived(info: SurveyInfo) {}
    fun onSurveyCompleted(info: SurveyInfo?) {}
    fun onPanelOpen() {}
    fun onPanelClose() {}
    fun onSurveyNotAvailable() {}
    fun onUserNotEligible() {}
    fun onUserRejectedSurvey() {}
}
