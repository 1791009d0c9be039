package com.telnera.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * A repeating task: [start] runs [task] once in the given scope, then again every [frequency] while
 * [predicate] holds. [job] is the running loop; its owner cancels and clears it.
 */
class ScopeHolder(
    private val task: () -> Unit,
    private val frequency: Duration,
    private val predicate: () -> Boolean,
) {
    var job: Job? = null

    fun start(scope: CoroutineScope) {
        job?.cancel()
        job = scope.launch {
            task()
            while (predicate()) {
                delay(frequency)
                task()
            }
        }
    }
}
