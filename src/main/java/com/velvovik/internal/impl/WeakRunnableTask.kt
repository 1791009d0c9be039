package com.velvovik.internal.impl

import android.os.Handler
import com.velvovik.internal.WeakHolder
import com.velvovik.sdk.base.AdTask
import java.lang.ref.WeakReference

internal class WeakRunnableTask(handler: Handler?, work: Runnable) : AdTask {

    private var handler: Handler? = handler
    private val taskRef = WeakHolder(WeakReference(work), 0)

    override val isActive: Boolean get() =
        (taskRef.reference as WeakReference<*>?)?.get() as Runnable? != null && handler != null

    /**
     * Runs the target at most once, since the reference is cleared afterwards; a collected target
     * is skipped silently.
     */
    override fun run() {
        ((taskRef.reference as WeakReference<*>?)?.get() as Runnable?)?.run()
        taskRef.reference = null
        handler = null
    }

    override fun attachHandler(handler: Handler) {
        this.handler = handler
    }

    /**
     * Removes the runnable from the handler's queue when it is still reachable. The handler is
     * dropped in every case, so isActive becomes false.
     */
    override fun cancel() {
        val r = (taskRef.reference as WeakReference<*>?)?.get() as Runnable?
        if (r != null) {
            handler?.removeCallbacks(r)
            taskRef.reference = null
        }
        this.handler = null
    }
}
