package app.loading

/**
 * A value that is loaded once and handed to every [LoadResult] that asks for it; callers that come
 * before it is ready are recorded and may wait on [lock].
 */
class PendingLoader {
    val lock = Object()
    private val results = ArrayList<LoadResult>()

    @Volatile
    var ready = false
    var value: Any? = null

    fun addResult(result: LoadResult) {
        synchronized(lock) { results.add(result) }
    }

    fun clear() {
        synchronized(lock) { results.clear() }
    }

    fun notifyWaiters() {
        synchronized(lock) { lock.notifyAll() }
    }
}
