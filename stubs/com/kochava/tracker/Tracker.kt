/*
 * Stand-in for the Kochava tracker SDK (not served here): it sends nothing. Events are kept in
 * memory. An attribution request waits until the attribution is set, by the program or a test, and
 * is then answered; a later request is answered at once.
 */
package com.kochava.tracker

import api.Attribution

internal class Tracker private constructor() {

    class Event(val name: String, val params: Map<String, String>, val value: Double)

    val events = java.util.concurrent.CopyOnWriteArrayList<Event>()
    private val pending = mutableListOf<(Attribution) -> Unit>()
    private var attribution: Attribution? = null

    fun requestAttribution(listener: (Attribution) -> Unit) {
        val known = synchronized(this) { attribution.also { if (it == null) pending.add(listener) } }
        known?.let(listener)
    }

    fun setAttribution(value: Attribution) {
        val waiting = synchronized(this) {
            attribution = value
            pending.toList().also { pending.clear() }
        }
        waiting.forEach { it(value) }
    }

    fun sendEvent(name: String, params: Map<String, String>, value: Double) {
        events.add(Event(name, params, value))
    }

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = instance
    }
}
