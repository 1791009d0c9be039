/*
 * Describes a request to the hidden survey parameters endpoint, carrying its configuration and an
 * empty body.
 */
package survey.api

data class SurveyHiddenParams(override val configuration: AnswerData) : ApiRequest {

    override val path: String
        get() = "/v2/device/set/survey/hidden"

    override val body: String
        get() = ""
}
