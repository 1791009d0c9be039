package com.telnera.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * A repeating action: [start] runs [action] once in the given scope, then again every [period] while
 * [condition] holds. [job] is the running loop; its owner cancels and clears it.
 */
class ScopeHolder(
    private val action: () -> Unit,
    private val period: Duration,
    private val condition: () -> Boolean,
) {
    var job: Job? = null

    fun start(scope: CoroutineScope) {
        job?.cancel()
        job = scope.launch {
            action()
            while (condition()) {
                delay(period)
                action()
            }
        }
    }
}
