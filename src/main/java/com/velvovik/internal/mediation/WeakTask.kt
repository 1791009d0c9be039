/*
 * Runs a deferred action on a weakly held target and does nothing once that target is collected.
 * Kind 0 treats the target as a MediationRequest and retries its automatic request, logging the
 * retry count in debug mode. Any other kind calls notifyAdLoaded on a BidAdRequest.
 */
package com.velvovik.internal.mediation

import android.util.Log
import com.velvovik.internal.services.CASServices
import com.velvovik.mediation.bidding.BidAdRequest
import java.lang.ref.WeakReference

internal class WeakTask(
    @JvmField val weakRef: WeakReference<*>,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (weakRef.get() as MediationRequest?)?.let { mediation ->
                    if (CASServices.debugMode) {
                        Log.println(
                            Log.DEBUG, "CAS.AI",
                            mediation.typeName + ": " + "Automatic request retry " + mediation.retryCount
                        )
                    }
                    mediation.autoRequest()
                }
            }
            else -> {
                (weakRef.get() as BidAdRequest?)?.notifyAdLoaded()
            }
        }
    }
}
