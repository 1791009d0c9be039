package survey.api

/** The fields that every request to the survey host carries. */
class SubmitRequest(
    @JvmField val apiKey: String,
    @JvmField val deviceId: String,
    @JvmField val surveyFormat: Int?,
    @JvmField val surveyId: String?,
    @JvmField val requestUuid: String?,
    @JvmField val version: Int,
    @JvmField val debug: Boolean,
    @JvmField val timestamp: String,
    @JvmField val clickId: String?,
    @JvmField val optOut: Boolean
)
