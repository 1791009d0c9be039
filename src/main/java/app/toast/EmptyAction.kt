/*
 * Singleton function that does nothing, for any place that needs a () -> Unit callback.
 */
package app.toast

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
