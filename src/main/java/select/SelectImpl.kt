/*
 * Lock-free selection state: a single volatile field, changed only through the STATE updater,
 * moves from empty to a growing list of clause objects or to one of the h_2 markers. trySelect
 * goes through trySelectState. invoke and c push the state to h_2.h unless it already holds h_2.g.
 */
package select

import bj.t_2
import kotlin.coroutines.CoroutineContext
import q8.h_2
import wi.f_2
import wi.g2_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SelectImpl<R> : f_2(), SelectInstance<R>, g2_2 {

    companion object {
        @JvmField
        val STATE: AtomicReferenceFieldUpdater<SelectImpl<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(SelectImpl::class.java, Any::class.java, "state")
    }

    @Volatile
    private var state: Any? = null

    override fun trySelect(clauseObject: Any, result: Any?): Boolean =
        trySelectState(clauseObject) == 0

    override val context: CoroutineContext? get() = null

    /**
     * An instance held in state makes trySelectState return 3, the same as h_2.g.
     */
    inner class CancelledState

    override fun b(segment: t_2<*>, index: Int) {}


    override fun invoke(cause: Throwable?) { c(cause) }

    /**
     * Retries the compare-and-set until it succeeds, so a concurrent change between get and
     * compareAndSet is not overwritten.
     */
    override fun c(cause: Throwable?) {
        while (true) {
            val state = STATE.get(this)
            when {
                state === h_2.g -> return
                else -> {
                    if (STATE.compareAndSet(this, state, h_2.h))
                        return
                }
            }
        }
    }

    // returns 1 once the clause object is stored in the state, 2 or 3 when the state holds one of the final markers
    private fun trySelectState(clauseObject: Any): Int {
        while (true) { // lock-free loop on state
            when (val state = STATE.get(this)) {
                is wi.h_2 -> continue
                h_2.g -> return 3
                is SelectImpl<*>.CancelledState -> return 3
                h_2.h -> return 2
                h_2.f, null -> {
                    val newState = listOf(clauseObject)
                    if (STATE.compareAndSet(this, state, newState))
                        return 1
                }
                is List<*> -> { // list of clause objects
                    // Builds a new list instead of mutating the old one, so the compare-and-set
                    // sees a changed reference; e.g. [a] plus b gives [a, b].
                    val newState = state + clauseObject
                    if (STATE.compareAndSet(this, state, newState))
                        return 1
                }
                else -> error("Unexpected state: $state")
            }
        }
    }

}
