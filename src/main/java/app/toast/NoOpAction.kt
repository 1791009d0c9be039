/*
 * Stateless singleton callback whose invocation has no effect, usable as a default () -> Unit.
 */
package app.toast

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
