package survey.api

/** The survey host: ask for a survey, send a request of the SDK or its page, send a crash report. */
interface SurveyApi {
    fun post(body: String): Result<*>
    fun post(endpoint: String, body: String): Result<*>
    fun sendReport(payload: String)
}
