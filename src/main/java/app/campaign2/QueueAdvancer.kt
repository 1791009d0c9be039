/*
 * Removes the finished head listener, then posts the next one, if any, to the main thread with a
 * fresh advancer.
 */
package app.campaign2

class QueueAdvancer(private val queue: MainThreadQueue) : () -> Unit {
    override fun invoke() {
        queue.callbacks.poll() // отирать 0 index
        val next = queue.callbacks.peek() // return value at index 0
        if (next != null)
            queue.mainHandler.value.post { next.onResult(QueueAdvancer(queue)) }
    }
}
