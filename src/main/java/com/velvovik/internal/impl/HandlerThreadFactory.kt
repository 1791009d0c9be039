/*
 * Makes threads with the default factory and names them from a shared counter, so the first is
 * CASHandler-1 and the next CASHandler-2.
 */
package com.velvovik.internal.impl

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class HandlerThreadFactory : ThreadFactory {

    private val factory: ThreadFactory = Executors.defaultThreadFactory()
    private val threadCounter = AtomicInteger(0)

    override fun newThread(r: Runnable): Thread {
        val thread = factory.newThread(r)
        thread.name = "CASHandler-${threadCounter.incrementAndGet()}"
        return thread
    }
}
