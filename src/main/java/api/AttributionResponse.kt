package api

/**
 * Module-internal pairing of an Attribution with its request duration.
 */
internal data class AttributionResponse(val attribution: Attribution, val requestDuration: Long)
