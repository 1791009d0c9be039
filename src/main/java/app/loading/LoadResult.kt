package app.loading

/** Receives the value of a [PendingLoader]. */
fun interface LoadResult {
    fun deliver(value: Any?)
}
