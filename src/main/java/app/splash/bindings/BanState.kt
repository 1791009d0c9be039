package app.splash.bindings

/**
 * Stateless marker object; Kotlin guarantees exactly one instance per process.
 */
object BanState : SingletonMarker
