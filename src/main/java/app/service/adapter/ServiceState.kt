package app.service.adapter

import app.service.ServiceAvailabilityState

/**
 * The load state of an earn provider, and of the Earn button that shows it. ServiceAdapter and
 * EarnButton name it AccountViewModel, AccountViewModel names it AdapterState.
 */
sealed class ServiceState {
    object Idle : ServiceState()
    object Loading : ServiceState()
    /** Loaded: Earn opens the provider. */
    object Ready : ServiceState()
    object NotAvailable : ServiceState()
    /** The user's availability slot for the provider (service_switcher) holds the button with its message. */
    data class Locked(val message: ServiceAvailabilityState) : ServiceState()
}
