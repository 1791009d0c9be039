/*
 * Base type for analytics events: a name, string parameters and a numeric value.
 */
package app.analytics

abstract class AnalyticsEvent(
    val name: String,
    val params: Map<String, String> = emptyMap(),
    val value: Double = 0.0,
)
