package survey.api

import calls.CallTarget

// Calls the target with the stored argument when invoked
internal class DeferredCall(val target: CallTarget, val argument: Any?) : () -> Any? {
    /**
     * The argument is fixed at construction. Each invocation calls the target again and returns
     * its result.
     */
    override fun invoke(): Any? = target.call(argument)
}
