package com.telnera.core

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * Runs [action] on the main thread every [period] while [condition] holds, from construction on.
 */
class ScopeHolder(action: () -> Unit, period: Duration, condition: () -> Boolean) {
    val job = MainScope().launch {
        while (isActive) {
            if (condition()) action()
            delay(period)
        }
    }
}
