/*
 * Singleton () -> Unit whose invocation does nothing, suited to callbacks that should stay silent.
 */
package app.toast

object SilentAction : () -> Unit {
    override fun invoke() {

    }
}
