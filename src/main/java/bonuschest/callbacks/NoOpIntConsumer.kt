/*
 * Int callback that discards its argument and does nothing.
 */
package bonuschest.callbacks

internal object NoOpIntConsumer : Function1<Int, Unit> {
    override fun invoke(p1: Int) = Unit
}
