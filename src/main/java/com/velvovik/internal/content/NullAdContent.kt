/*
 * Implements the ad-content, impression, task and load-listener interfaces with members that
 * either do nothing or throw NullPointerException. run, onClicked, cancel, isActive and onShown
 * throw, and the other callbacks return without effect.
 */
package com.velvovik.internal.content

import android.os.Handler
import ads.Ad
import ads.ImpressionAdListener
import com.velvovik.internal.mediation.MediationLoadListener
import com.velvovik.mediation.MediationAd
import com.velvovik.sdk.base.AdTask

// Stub content: construction always fails before the base class is initialized.
internal class NullAdContent : AdContentBase(throw NullPointerException(), null), ImpressionAdListener,
    AdTask, MediationLoadListener {

    override fun onShowFailed(message: String) {
    }

    override fun onComplete() {
    }

    override fun run() {
        throw NullPointerException()
    }

    override fun onClicked() {
        throw NullPointerException()
    }

    override val isActive: Boolean
        get() = throw NullPointerException()

    override fun cancel() {
        throw NullPointerException()
    }

    override fun onLoadSuccess(agent: MediationAd) {
    }

    override fun onLoadFailed(agent: MediationAd) {

    }

    override fun onImpression(ad: Ad) {
    }

    /**
     * Both the try and the catch throw, so callers always get a NullPointerException, and the
     * string in the catch is built and then discarded.
     */
    override fun markFinished() {
        try {
            throw NullPointerException()
        } catch (t: Throwable) {
            "Impression complete: $t"
            throw NullPointerException()
        }
    }

    override fun attachHandler(handler: Handler) {
    }

    override fun onShown(ad: Ad) {
        throw NullPointerException()
    }

    override fun onClosed() {
    }
}
