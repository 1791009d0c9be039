/*
 * Pairs an activity event type with the time it occurred.
 */
package app.campaign

data class ActivityEvent(
    val eventType: ActivityEventType,
    val timestamp: Long
)
