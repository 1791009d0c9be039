package options

import survey.api.NetworkOptions

/**
 * What the app gives the survey SDK at start: its API key, its own user id (else the SDK keeps a
 * random one), reward and offer-wall mode, the panel position (1 top left ... 6 bottom right) and
 * padding, overlay or container, the platform code, an optional survey to ask for, and the host.
 */
class SdkOptions(
    val apiKey: String,
    val userId: String? = null,
    val rewardMode: Boolean = false,
    val offerwallMode: Boolean = false,
    val indicatorPosition: Int = 1,
    val indicatorPadding: Int = 0,
    val overlay: Boolean = true,
    val platform: Int = 1,
    val surveyFormat: Int? = null,
    val surveyId: String? = null,
    val requestUuid: String? = null,
    val clickId: String? = null,
    val networkOptions: NetworkOptions = NetworkOptions()
)
