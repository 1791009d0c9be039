/*
 * Stores each event, then sends it at once on the caller's thread.
 */
package com.alrebex.track.scheduler.impl

import com.alrebex.track.event.Event
import com.alrebex.track.scheduler.EventScheduler

class ImmediateEventScheduler : EventScheduler() {
    override fun saveEvent(pEvent: Event) {
        super.saveEvent(pEvent)
        sendEvent(pEvent)
    }
}
