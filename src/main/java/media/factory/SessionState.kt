package media.factory

import api2.ClientHolder
import java.util.LinkedHashMap
import web.CallbackDispatcher

/**
 * Process-wide mutable fields with no locking; writers on different threads need outside ordering.
 */
object SessionState {
    var sessionToken: String = ""
    var advertisingId: String = ""
    var userIdValue: String = ""
    var counts: IntArray = intArrayOf(0, 0)
    /**
     * LinkedHashMap keeps insertion order but is not thread-safe.
     */
    val cache = LinkedHashMap<Any?, Any?>()
    var config: ClientHolder? = null
    var callback: CallbackDispatcher? = null
}
