package app.splash.bindings

/**
 * A state of the splash screen; each state is a stateless object.
 */
interface SingletonMarker
