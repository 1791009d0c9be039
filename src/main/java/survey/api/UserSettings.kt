package survey.api

/** The stored device id ([key]) and opt-out flag. */
class UserSettings(@JvmField val key: String, @JvmField val optedOut: Boolean)

/** Whether the user takes part in surveys. */
enum class SurveyStatus { ACTIVE, OPTED_OUT }
