package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper
import com.velvovik.internal.impl.CallHandler
import com.velvovik.internal.impl.HandlerThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Where the SDK runs its work: SDK tasks on [handler] (the main looper, so callbacks reach the app
 * on its UI thread), blocking network and disk work on [ioExecutor].
 */
object AdsExecutor {

    internal val handler: CallHandler by lazy { CallHandler(Looper.getMainLooper()) }

    val ioExecutor: ExecutorService by lazy { Executors.newCachedThreadPool(HandlerThreadFactory()) }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the task on the SDK handler, at once when already on it. */
    @JvmStatic
    fun post(task: Runnable) {
        handler.scheduleAction(0, task)
    }

    /** Runs the task after [delay] ms; a task of 50 ms or more can be cancelled through the result. */
    @JvmStatic
    fun schedule(delay: Int, task: Runnable): AdTask? = handler.scheduleAction(delay, task)

    /** Runs the task on the main thread after [delay] ms, never inline. */
    @JvmStatic
    fun postOnMain(delay: Int, task: Runnable) {
        mainHandler.postDelayed(task, delay.toLong())
    }
}

/** A scheduled task of the SDK handler that can be cancelled. */
interface AdTask : Runnable {
    val isActive: Boolean
    fun cancel()
    fun attachHandler(handler: Handler)
}

/** A singly linked list of listeners or events, walked from [head]. */
class EventDispatcher<T> {

    class Node<T>(val value: T) {
        var next: Node<T>? = null
    }

    @Volatile
    var head: Node<T>? = null

    /** Appends [value] at the end, so listeners are called in the order they were added. */
    @Synchronized
    fun add(value: T) {
        val node = Node(value)
        var last = head ?: run { head = node; return }
        while (true) last = last.next ?: break
        last.next = node
    }
}
