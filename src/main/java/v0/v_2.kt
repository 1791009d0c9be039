/*
 * Suspendable two-argument block that, once started, calls j with k and hands back j's result,
 * either at once or after a later resume. create copies k and j into a fresh instance, and invoke
 * starts that instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package v0

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda of transformAndWrite that computes the new data by invoking [j] with [k].
 */
@DebugMetadata(
    c = "androidx.datastore.core.SingleProcessDataStore\$transformAndWrite\$newData\$1",
    f = "SingleProcessDataStore.kt",
    l = [402],
    m = "invokeSuspend"
)
final class v_2(
    @JvmField val k: kotlin.Any?,
    completion: Continuation<Any?>,
    @JvmField val j: (kotlin.Any?, Continuation<Any?>) -> kotlin.Any?
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> kotlin.Any? {

    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        v_2(k, completion as Continuation<Any?>, j)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (create(scope, continuation) as v_2).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // The label is set before j is called so that, if j suspends, the next resume
                // takes branch 1 instead of running j again.
                label = 1
                return j(k, this)
            }
            // Rethrows a failure from the resumed call; otherwise returns its value.
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
