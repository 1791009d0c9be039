/*
 * Runs listeners one at a time on the main thread: enqueue posts only into an empty list, and each
 * listener must invoke its QueueAdvancer to start the next.
 */
package app.campaign2

import android.os.Handler
import android.os.Looper
import java.util.LinkedList

// слушатели выполняются по одному в главном потоке; следующий запускается через QueueAdvancer
class MainThreadQueue {

    interface ResultListener {
        fun onResult(advancer: QueueAdvancer)
    }

    val mainHandler = lazy { Handler(Looper.getMainLooper()) }
    val callbacks = LinkedList<ResultListener>()

    fun enqueue(listener: ResultListener) {
        callbacks += listener
        if (callbacks.size == 1)
            mainHandler.value.post { listener.onResult(QueueAdvancer(this)) }
    }
}
