/*
 * Int callback that ignores the chest index it receives.
 */
package bonuschest.callbacks

internal object ChestIndexIgnorer : Function1<Int, Unit> {
    override fun invoke(p1: Int) = Unit
}
