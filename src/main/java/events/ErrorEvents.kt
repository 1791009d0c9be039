package events

import app.analytics.AnalyticsEvent

/** The face-scan keys (FT_DATA) for the emulator check could not be loaded: [error]. */
class AttributionErrorEvent(error: Throwable, value: Int) :
    AnalyticsEvent("ft_data_error", mapOf("error" to error.toString()), value.toDouble())

/** The emulator check's face-scan SDK start failed: [error]. */
class ErrorEvent(error: Throwable, value: Int) :
    AnalyticsEvent("emulator_check_error", mapOf("error" to error.toString()), value.toDouble())
