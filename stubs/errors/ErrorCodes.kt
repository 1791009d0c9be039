// Stand-in for a renamed helper of the mediation SDK's Mintegral adapter (an ad network adapter part
// the tree does not have): splits a Mintegral error text into a load error code and its message.
package errors

object ErrorCodes {
    /** No fill (3) when Mintegral says it had no ad to offer, else an internal error (0). */
    fun parse(error: String): Pair<Int, String> {
        val noFill = error.contains("no fill", true) || error.contains("empty", true)
        return Pair(if (noFill) 3 else 0, error)
    }
}
