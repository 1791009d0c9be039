package app.navigation2

import app.navigation.NavigationEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

open class Router {
  
  /**
   * Read by the navigator (navigation.subscribe); emitEvent is the only way to add events. The two
   * latest events are replayed to a screen that subscribes after they were sent.
   */
  private val events = MutableSharedFlow<NavigationEvent>(replay = 2)

  val eventFlow: SharedFlow<NavigationEvent> get() = events

  suspend fun emitEvent(e: NavigationEvent) {
    events.emit(e)
  }
}
