/*
 * Holds an immutable start and end pair, both defaulting to zero.
 */
package app.campaign

data class IntervalTimestamp(val start: Long = 0L, val end: Long = 0L)
