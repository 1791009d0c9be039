/*
 * Zero-argument callback that does nothing, for slots needing no action.
 */
package bonuschest.callbacks

internal object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
