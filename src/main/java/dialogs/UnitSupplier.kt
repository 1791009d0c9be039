/*
 * Object usable as a () -> Unit value; each invoke does nothing.
 */
package dialogs

internal object UnitSupplier : () -> Unit {
    override fun invoke() { }
}
