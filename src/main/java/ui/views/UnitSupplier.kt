/*
 * Singleton no-argument function that does nothing, usable as an empty callback.
 */
package ui.views

object UnitSupplier : () -> Unit {
    override operator fun invoke() = Unit
}
