package survey.api

/** The SDK's settings for one start, made from the app's options (see AppUtils.createConfig). */
class AnswerData(
    @JvmField val apiKey: String,
    @JvmField val releaseMode: Boolean,
    @JvmField val rewardedMode: Boolean,
    @JvmField val offerwallMode: Boolean,
    @JvmField val indicatorPosition: Int,
    @JvmField val indicatorPadding: Int,
    @JvmField val isOverlay: Boolean,
    @JvmField val platform: Int,
    @JvmField val surveyFormat: Int?,
    @JvmField val surveyId: String?,
    @JvmField val requestUuid: String?,
    @JvmField val clickId: String?,
    @JvmField val timeRemaining: Int,
    @JvmField val trackingId: String?,
    val networkOptions: NetworkOptions,
    /** At most this many error reports are sent in [throttleWindow] milliseconds. */
    val throttleCount: Int,
    val throttleWindow: Long,
    /** The settings file's name and mode. */
    val firstSetting: String,
    val secondSetting: Int
)
