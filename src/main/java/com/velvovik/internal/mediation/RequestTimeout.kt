/*
 * Times out one unit request. startRequest replaces any tracked unit with a weak reference to the
 * new one, starts its request and schedules this task. run then reports a timeout to the unit if
 * it is still reachable. cancel clears the unit and removes the task from the handler given to
 * attachHandler.
 */
package com.velvovik.internal.mediation

import android.os.Handler
import com.velvovik.mediation.MediationUnit
import com.velvovik.sdk.base.AdTask
import com.velvovik.sdk.base.AdsExecutor
import settings.DebugSettings
import util.AdErrorReporter
import java.lang.ref.WeakReference

internal open class RequestTimeout : AdTask {

    @JvmField
    var unitRef: WeakReference<MediationUnit>? = null
    @JvmField
    var timeoutHandler: Handler? = null

    fun startRequest(unit: MediationUnit) {
        cancel()
        unitRef = WeakReference(unit)
        unit.beginRequest()

        if (unitRef != null) {
            val time = AdErrorReporter.timeout(DebugSettings.adapterTimeoutSeconds)
            // The delay is a fifth of the computed timeout.
            AdsExecutor.schedule(time / 5, this)
        }
    }

    /**
     * Also true when no unit is tracked or its reference was cleared.
     */
    fun isUnitCurrent(unit: MediationUnit) = unitRef?.get().let { ref ->
        ref == null || ref == unit
    }

    final override fun cancel() {
        unitRef = null
        timeoutHandler?.removeCallbacks(this)
        timeoutHandler = null
    }

    final override val isActive: Boolean
        get() = unitRef?.get() != null

    final override fun run() {
        timeoutHandler = null
        unitRef?.get()?.onRequestTimeout()
        unitRef = null
    }


    final override fun attachHandler(handler: Handler) {
        timeoutHandler = handler
    }
}
