/*
 * Shared do-nothing () -> Unit instance for callback slots that need no behaviour.
 */
package app.toast

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
