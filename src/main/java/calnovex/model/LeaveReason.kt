/*
 * Wraps a single reason string as a value type, so two instances with the same text are equal.
 */
package calnovex.model

data class LeaveReason(val reason: String)
