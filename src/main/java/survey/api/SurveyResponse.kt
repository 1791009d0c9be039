package survey.api

import app.survey2.SurveyInfo

/**
 * A survey the host offers: its details and reward, the page file to refresh ([content]), whether to
 * clear the file store first, its assets, the video background colour and the panel position.
 */
class SurveyResponse(
    @JvmField val info: SurveyInfo,
    @JvmField val content: String,
    @JvmField val clearCache: Boolean?,
    @JvmField val assets: List<Asset>,
    @JvmField val videoColor: String?,
    @JvmField val position: Int
)

/** A survey that was fetched. */
class FetchedSurvey(@JvmField val response: SurveyResponse)
