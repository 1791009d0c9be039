/*
 * A single shared function object that takes nothing and does nothing.
 */
package dialogs

internal object EmptySupplier : () -> Unit {
    override fun invoke() { }
}
