package survey.api

/** What the survey page's views ask of the SDK: the survey shown, and the full-screen video's state. */
interface SurveyController {
    val surveyResponse: SurveyResponse?
    fun onVideoShown()
    fun onVideoHidden()
    fun onVideoError()
}

/** A view drawn behind the survey's video. */
interface BackgroundLayer

/** What the panel reports to its controller. */
object PanelContract {
    sealed class Action {
        class ShowError(val error: Exception) : Action()
    }
}
