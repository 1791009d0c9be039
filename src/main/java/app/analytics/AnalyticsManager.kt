package app.analytics

/**
 * Where the app's analytics events go.
 */
interface AnalyticsManager {
    fun track(event: AnalyticsEvent)
}
