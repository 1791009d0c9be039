/*
 * A no-argument singleton function; invoking it has no effect and returns Unit.
 */
package dialogs

internal object SilentSupplier : () -> Unit {
    override fun invoke() { }
}
