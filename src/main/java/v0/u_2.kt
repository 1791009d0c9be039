/*
 * Holds the suspended state of SingleProcessDataStore's transformAndWrite. On resume it saves the
 * result, marks the label and re-enters the store through m.i, passing itself as the frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package v0

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

/**
 * Continuation of [SingleProcessDataStore]'s transformAndWrite.
 */
@DebugMetadata(
    c = "androidx.datastore.core.SingleProcessDataStore",
    f = "SingleProcessDataStore.kt",
    l = [402, 410],
    m = "transformAndWrite"
)
final class u_2(
    @JvmField val m: SingleProcessDataStore<kotlin.Any>,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    @JvmField var i: SingleProcessDataStore<kotlin.Any>? = null
    @JvmField var j: kotlin.Any? = null
    @JvmField var k: kotlin.Any? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in the sign bit keeps the low bits, so label 1 becomes -2147483647 and the step
        // number can be recovered by clearing that bit.
        this.label = this.label or Int.MIN_VALUE
        return m.i(this, null, null)
    }
}
