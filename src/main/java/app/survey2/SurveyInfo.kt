/*
 * Holds optional survey and reward figures, and its toString prints only the fields that are
 * non-null, each on its own tab-indented line inside brackets.
 */
package app.survey2

data class SurveyInfo(
    val surveyCPA: Int?,
    val surveyIR: Int?,
    val surveyLOI: Int?,
    val surveyClass: String?,
    val rewardName: String?,
    val rewardValue: Int?,
    val remainingCompletes: Int?
) {
    override fun toString(): String {
        return buildString {
            append("SurveyInfo : [\n")
            // Null fields are skipped rather than printed as null, so when all seven are null the
            // result is only "SurveyInfo : [", a newline, then "]".
            surveyCPA?.let { appendLine("\tsurveyCPA: $it") }
            surveyIR?.let { appendLine("\tsurveyIR: $it") }
            surveyLOI?.let { appendLine("\tsurveyLOI: $it") }
            surveyClass?.let { appendLine("\tsurveyClass: $it") }
            rewardName?.let { appendLine("\trewardName: $it") }
            rewardValue?.let { appendLine("\trewardValue: $it") }
            remainingCompletes?.let { appendLine("\tremainingCompletes: $it") }
            append("]")
        }
    }
}
