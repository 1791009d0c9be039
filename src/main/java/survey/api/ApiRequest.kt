package survey.api

/** A request to the survey host: the SDK settings it is sent with, its path and its extra JSON body. */
interface ApiRequest {
    val configuration: AnswerData
    val path: String
    val body: String
}

/** A request of the survey page (its answers, for one), sent through the SDK. */
data class SurveySubmitParams(
    override val configuration: AnswerData,
    override val path: String,
    override val body: String
) : ApiRequest
