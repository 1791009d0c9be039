package router

import app.navigation.NavigationEvent
import app.navigation2.Router
import command.NavigationCommand.NavigationRequest

/** The onboarding screen's router: a navigation request becomes a route for the navigator. */
class OnboardingRouter : Router() {
    suspend fun navigate(request: NavigationRequest) {
        emitEvent(NavigationEvent.FragmentRoute(request.destination, finishCurrent = request.clearBackStack))
    }
}
