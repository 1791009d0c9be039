package app.navigation2

import androidx.activity.o_2

import app.navigation.NavigationEvent

import zi.o0_2

open class Router {
  
  /**
   * Private, so emitEvent is the only way shown to add events.
   */
  private val events: o0_2<NavigationEvent> = o_2.c(2, 6)
  
  suspend fun emitEvent(e: NavigationEvent) {
    events.emit(e)
  }
}
