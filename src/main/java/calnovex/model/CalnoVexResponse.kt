/*
 * Holds one trace identifier, read by Gson from the JSON key trace_id, and bases equality, hash
 * code and text on that value alone.
 */
package calnovex.model

import com.google.gson.annotations.SerializedName as JsonKey

class CalnoVexResponse<T> {
    @field:JsonKey("trace_id")
    private var traceId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalnoVexResponse<*>) return false
        return traceId == other.traceId
    }

    /**
     * A null traceId hashes to 0, which agrees with equals, where two null ids compare equal.
     */
    override fun hashCode(): Int = traceId?.hashCode() ?: 0

    override fun toString(): String =
        "CalnoVexResponse(data=null, error=null, status=null, traceId=$traceId)"
}
