package viewmodel

/**
 * HostActivity's view model: the host only shows the fragment it was started with, so it has no
 * state of its own and only its default router.
 */
class HostViewModel : BaseViewModel()
