/*
 * Declares an optional coroutine context and a Boolean trySelect call.
 */
package select

import kotlin.coroutines.CoroutineContext

interface SelectInstance<R> {
    val context: CoroutineContext?
    fun trySelect(clauseObject: Any, result: Any?): Boolean
}
