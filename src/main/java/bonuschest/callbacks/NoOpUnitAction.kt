/*
 * Zero-argument callback that does nothing, with the same behaviour as NoOpAction.
 */
package bonuschest.callbacks

internal object NoOpUnitAction : Function0<Unit> {
    override fun invoke() = Unit
}
