/*
 * Singleton no-argument function whose invoke has an empty body, so calling it does nothing.
 */
package dialogs

internal object NoOpSupplier : () -> Unit {
    override fun invoke() { }
}
