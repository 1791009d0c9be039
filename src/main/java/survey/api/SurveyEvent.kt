package survey.api

import app.survey2.SurveyInfo

/** An event of the SDK, given to the observers of the controller's events. */
interface SdkEvent

/** What happened to the survey and its panel. */
sealed class SurveyEvent : SdkEvent {
    class Received(val info: SurveyInfo?) : SurveyEvent()
    class Completed(val info: SurveyInfo?) : SurveyEvent()
    object Opened : SurveyEvent()
    object Closed : SurveyEvent()
    object NotAvailable : SurveyEvent()
    object NotEligible : SurveyEvent()
    object Rejected : SurveyEvent()
}
