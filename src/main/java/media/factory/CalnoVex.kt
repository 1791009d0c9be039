/*
 * Holds process-wide settings in one object; maid is written by BackgroundInitTask kind 0, and the
 * strings start empty.
 */
package media.factory

import api2.ClientHolder
import java.util.LinkedHashMap

object CalnoVex {
    var token: String = ""
    var maid: String = ""
    var uid: String = ""
    var color: IntArray = intArrayOf(0, 0)
    val tags = LinkedHashMap<String, Any?>()
    var config: ClientHolder? = null
    var callback: (() -> Unit)? = null
}
