/*
 * Wraps one of two deferred actions as a Runnable for AdsExecutor: a presenter state update for a
 * view, or an ad listener callback. The constructor used fixes kind, and run branches on it. The
 * listener constructor leaves callbackId and payload to be set later by postCallback.
 * dispatchCallback maps callback ids to listener methods, and ids 4 and 7 expand to two calls in
 * order. Any exception a listener throws is logged instead of leaving the executor.
 */
package com.velvovik.internal.consent

import ads.Ad
import ads.AdListener
import ads.ImpressionAdListener
import android.util.Log
import android.view.View
import com.velvovik.sdk.base.AdsExecutor

internal class CallbackTask : Runnable {

    private val kind: Int
    private val target: Any?

    private var callbackId: Int
    private var payload: Any?

    constructor(listener: AdListener?) {
        kind = 1
        target = listener
        callbackId = -1
        payload = Unit
    }

    constructor(presenter: ConsentPresenter, view: View, i: Int) {
        kind = 0
        target = view
        callbackId = i
        payload = presenter
    }

    /**
     * The shared fields are overwritten before posting, so if the task is posted twice before it
     * runs, both runs deliver the last id and payload.
     */
    fun postCallback(callbackId: Int, payload: Any) {
        this.callbackId = callbackId
        this.payload = payload
        if ((target as AdListener?) != null) {
            AdsExecutor.post(this)
        }
    }

    override fun run() {
        when (kind) {
            0 -> ConsentPresenter.updateState(payload as ConsentPresenter, target as View, callbackId, false)

            else -> {
                val listener = target as AdListener?
                if (listener != null) {
                    dispatchCallback(listener, callbackId, payload)
                }
            }
        }
    }

    companion object {
        private fun dispatchCallback(listener: AdListener, kind: Int, payload: Any?) {
            try {
                when (kind) {
                    0 -> listener.onClicked()
                    1 -> listener.onComplete()
                    2 -> listener.onClosed()
                    3 -> listener.onShowFailed(payload as String)
                    4 -> {
                        // Id 4 reports a show failure and then a close with the same payload, so
                        // its payload must be a String.
                        dispatchCallback(listener, 3, payload)
                        dispatchCallback(listener, 2, payload)
                    }
                    5 -> listener.onShown(payload as Ad)
                    // Listeners that do not implement ImpressionAdListener skip this id without
                    // error.
                    6 -> (listener as? ImpressionAdListener)?.onImpression(payload as Ad)
                    7 -> {
                        // Id 7 reports shown before impression, so its payload must be an Ad.
                        dispatchCallback(listener, 5, payload)
                        dispatchCallback(listener, 6, payload)
                    }
                }
            } catch (t: Throwable) {
                Log.e("CAS.AI", "Callback: $kind: ${t.javaClass.name}", t)
            }
        }
    }
}
