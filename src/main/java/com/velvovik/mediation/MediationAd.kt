/*
 * Provides the base for a mediated ad unit that reports loading, showing, clicks, revenue and
 * disposal to two listeners held through weak references: a content listener and a load listener.
 * A request runs in a fixed order: initManager binds the manager, network info and price, then
 * beginRequest calls the subclass's requestAd. The network code then calls back through
 * onAdLoaded, onAdFailedToLoad and related methods, which post AdTask or FailedLoadTask work to
 * AdsExecutor. onRequestSuccess, onRequestFailed and onRequestTimeout release the ad from the
 * manager and route the result to the listeners. Logging and warnings print only while a manager
 * is attached.
 */
package com.velvovik.mediation

import ads.ImpressionAdListener
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.velvovik.internal.WeakHolder
import com.velvovik.internal.consent.CallbackTask
import com.velvovik.internal.content.AdContentBase
import com.velvovik.internal.content.AdSnapshot
import com.velvovik.internal.impl.InvalidAdapter
import com.velvovik.internal.mediation.LoadInfo
import com.velvovik.internal.mediation.MediationLoadListener
import com.velvovik.internal.mediation.MediationManager
import com.velvovik.internal.services.CASServices
import com.velvovik.sdk.base.AdsExecutor
import com.velvovik.sdk.nativead.NativeAdBase
import util.AdErrorReporter
import java.lang.ref.WeakReference

/**
 * Base implementation Ad that controlled by this mediation.
 * @param placementId Placement ID for this agent
 */
abstract class MediationAd(
    placementId: String
) : MediationUnit(
    placementId, LoadInfo()
), RequestCallbacks {
    internal var contentListener: AdContentBase?
        get() = contentListenerRef.reference?.get()
        set(value) {
            // Weak references keep this agent from holding listeners alive, so the getter can
            // return null after collection even though a listener was set; assigning null clears
            // the holder.
            contentListenerRef.reference = if (value != null) WeakReference(value) else null
        }
    private val contentListenerRef = WeakHolder<AdContentBase>()

    internal var loadListener: MediationLoadListener?
        get() = loadListenerRef.reference?.get()
        set(value) {
            loadListenerRef.reference = if (value != null) WeakReference(value) else null
        }
    private val loadListenerRef = WeakHolder<MediationLoadListener>()

    /**
     * This Ad is shown but not paid yet.
     */
    var isWaitForPayments: Boolean = false

    var isShowWithoutNetwork : Boolean = true

    /**
     * Falls back to the application context when no manager is attached yet.
     */
    val context: Context
        get() = manager?.context ?: CASServices.appContext.getContext()

    /**
     * Prefers the manager's context when it is an Activity, then the current activity, and
     * otherwise throws ActivityNotFoundException, so callers must handle the throw.
     */
    fun findActivity(): Activity {
        val context = manager?.context
        return context as? Activity
            ?: CASServices.appContext.currentActivity()
            ?: throw ActivityNotFoundException()
    }

    open fun isAdCached(): Boolean {
        // The ad counts as cached only when statusCode equals 3; subclasses may add further
        // conditions.
        return statusCode == 3
    }

    final override var cpm: Double = -1.0

    fun setFooterECPM() {
        // -0.1 sits exactly at the threshold initManager checks, so a later initManager with a cpm
        // of -0.1 or lower keeps this value, while any higher cpm replaces it.
        cpm = -0.1
        priceAccuracy = 2
    }

    internal open fun initManager(manager: MediationManager, cpm: Double, netInfo: AdRequestData) {
        error = ""
        this.manager = manager
        networkInfo = netInfo
        // Only prices above -0.1 override; for example a cpm of -1.0 keeps the current cpm, whose
        // default is also -1.0.
        if (cpm > -0.1) {
            this.cpm = cpm
        }
    }

    /**
     * Ad request callback.
     */
    abstract fun requestAd()

    /**
     * Destroy Ad method.
     */
    override fun disposeAd() {
        // The parent is disposed first, then both weak listener links are dropped so no later
        // callback reaches them.
        super.disposeAd()
        contentListener = null
        loadListener = null
        log("Disposed", true)
    }

    /**
     * Show Ad method.
     */
    abstract fun showAd(activity: Activity)

    /**
     * Three cases: an unknown network gets an InvalidAdapter marked "Not found", an initialized
     * adapter is passed straight on, and any other adapter is initialized with this agent as the
     * callback to call later.
     */
    fun initNetwork(net: String) {
        val provider = CASServices.mediation.getOrCreateAdapter(net)
        if (provider == null) {
            onMediationInitialized(InvalidAdapter(net, "Not found"))
        } else if (provider.isInitialized()) {
            onMediationInitialized(provider)
        } else {
            log("Wait end of initialization $net")
            provider.initialize(this)
        }
    }

    override fun onMediationInitialized(wrapper: MediationAdapter) {
        TODO()
    }

    final override fun beginRequest() {
        super.beginRequest()
        // A missing load listener only triggers a warning; the request still runs.
        if (loadListener == null) {
            warning("Request listener not set")
        }
        requestAd()
    }

    final override fun onRequestSuccess() {
        log("Loaded [$lastResponseTime ms]", false)
        super.onRequestSuccess()
        // A success is trusted only if isAdCached holds; otherwise it becomes a failure with code
        // 0 and delay -1. The ad is released from the manager before the load listener hears of
        // the success.
        if (isAdCached()) {
            manager?.releaseAd(this)
            loadListener?.onLoadSuccess(this)
        } else {
            onRequestFailed("Loaded but not cached", 0, -1)
        }
    }

    final override fun onRequestFailed(message: String, code: Int, delay: Int) {
        log("Failed to load: $message [$lastResponseTime ms]", true)
        super.onRequestFailed(message, code, delay)
        manager?.releaseAd(this)
        val content = contentListener
        val loadCallback = loadListener
        // Failure routing: a banner with a content listener skips onError and falls through to
        // onLoadFailed; any other ad with a content listener gets onError (Error for code 2,
        // IllegalStateException otherwise) and returns without notifying the load listener; with
        // no content listener the failure is reported as unhandled and the load listener is told.
        if (this is MediationBannerAd && content != null) {
            // Banner with content: only the load listener is notified
        } else if (content != null) {
            content.onError(this,
                if (code == 2) Error(message)
                else IllegalStateException(message))
            return
        } else {
            AdErrorReporter.reportUnhandledFailure(this)
        }
        loadCallback?.onLoadFailed(this)
    }

    /**
     * A timeout skips the content listener and only releases the ad and notifies the load
     * listener.
     */
    final override fun onRequestTimeout() {
        super.onRequestTimeout()
        log("Load timeout", true)
        manager?.releaseAd(this)
        loadListener?.onLoadFailed(this)
    }

    /**
     * Called when Ad fully loaded and ready to Show.
     */
    open fun onAdLoaded() {
        AdsExecutor.post(AdTask(this, 0))
    }

    /**
     * Reports a failed load.
     *
     * A delay of 0 schedules the report on the handler, other values post it immediately.
     */
    open fun onAdFailedToLoad(message: String?, code: Int, delay: Int = -1) {
        val action = FailedLoadTask(this, message, code, delay)
        if (delay == 0) {
            AdsExecutor.schedule(0, action)
        } else {
            AdsExecutor.post(action)
        }
    }

    fun onAdFailedToLoad(code: Int) {
        onAdFailedToLoad(null, code, -1)
    }

    open fun onNativeAdLoaded(ad: NativeAdBase) {
        onAdLoaded()
    }

    /**
     * Reports a failed show to the content listener.
     */
    fun onAdFailedToShow(error: Throwable) {
        // The show failure is posted as an AdTask with code 12 only when a content listener
        // exists; otherwise it is dropped with a warning.
        contentListener?.also { listener ->
            AdsExecutor.post(AdTask(this, 12, listener, error))
        } ?: run {
            warning("Show failed skipped because Content Listener is Null")
        }
    }

    fun onAdNotReadyToShow() {
        onAdFailedToShow(Error("Ad not ready"))
    }

    open fun onAdShownNotPaid() {
        // Marks the ad as awaiting payment before the content listener hears of the show.
        isWaitForPayments = true
        contentListener?.onShown(this)
    }

    /**
     * Reports a click on the Ad.
     */
    fun onAdClicked() {
        contentListener?.also { listener ->
            log("Click")
            CallbackTask(listener.listener).postCallback(0, Unit)
            // Bit 8 of the listener state makes the click analytics event go out once per
            // listener, while the click callback is posted on every click.
            if (listener.state and 8 != 8) {
                listener.state = listener.state or 8
                listener.sendAnalytics("Click", this)
            }
        }
    }

    open fun onAdShown() {
        contentListener?.onShown(this)
    }

    /**
     * Reports that the Ad is completed.
     */
    fun onAdCompleted() {
        contentListener?.markFinished()
    }

    /**
     * Reports that the Ad is closed, after a delay of 200 ms.
     */
    open fun onAdClosed() {
        contentListener?.also {
            AdsExecutor.schedule(200, AdTask(this, 4, it))
        }
    }

    /**
     * Cause a Destroy request on main UI thread.
     */
    fun destroyMainThread(target: Any?) {
        // A null target is ignored, and any exception from posting to the main thread is caught
        // and logged as a warning.
        if (target == null) return
        try {
            AdsExecutor.postOnMain(
                15, AdTask(this, 22, target)
            )
        } catch (e: Throwable) {
            warning(e.toString())
        }
    }

    /**
     * Call when ad was destroyed on MainThread.
     */
    open fun onDestroyMainThread(target: Any) {
    }

    fun requestMainThread() {
        AdsExecutor.postOnMain(0, AdTask(this, 11))
    }

    fun warning(message: String) {
        // Warnings print only while a manager is attached, tagged with the manager's log tag and
        // the network's full name.
        manager?.also { manager ->
            Log.println(Log.WARN, "CAS.AI",
                "${manager.logTag()} [${networkInfo.fullName}] $message")
        }
    }

    fun log(message: String) {
        log(message, false)
    }

    fun log(message: String, isVerbose: Boolean) {
        // Debug lines also require a manager, and print only when CASServices.debugMode is on.
        manager?.also { manager ->
            if (CASServices.debugMode) {
                Log.println(if (isVerbose) Log.VERBOSE else Log.DEBUG,
                    "CAS.AI",
                    "${manager.logTag()} [${networkInfo.fullName}] $message"
                )
            }
        }
    }

    open fun showFailed(error: String) {
        onAdFailedToShow(Error(error))
    }

    /**
     * Is called when value Impression is received from a third party.
     */
    fun onAdRevenuePaid() {
        // No impression is tracked once bit 2 of the listener state is set; when it is clear, a
        // snapshot built from this agent is tracked and also posted to an ImpressionAdListener if
        // the listener is one.
        contentListener?.also { listener ->
            if (listener.state and 2 == 0) {
                val impression = AdSnapshot(this)
                listener.trackImpression(this, impression)
                (listener.listener as? ImpressionAdListener)?.also {
                    CallbackTask(it).postCallback(6, impression)
                }
            }
        }
    }

    /**
     * Is called when value Impression is received from a third party.
     *
     * @param value Revenue value
     * @param precision Value accuracy
     */
    fun onAdRevenuePaid(value: Double, precision: Int) {
        contentListener?.also { listener ->
            if (listener.state and 2 == 2) {
                return
            }
            val impression: AdSnapshot
            if (value > 0.0) {
                // cpm is a price per thousand, so dividing by 1000 gives a per-impression value;
                // with a cpm of 2.0 that is 0.002, and the log fires when the paid value is below
                // 0.0016, a drop of more than a fifth.
                val lastDayCPM = cpm / 1000.0
                if (lastDayCPM - value > lastDayCPM / 5.0) {
                    log("Revenue fell more than 10%")
                }
                impression = AdSnapshot(this, value, precision)
            } else {
                // A zero or negative value is recorded as a 0.0 snapshot with precision 2 instead
                // of the reported figure.
                impression = AdSnapshot(this, 0.0, 2)
            }
            listener.trackImpression(this, impression)
            (listener.listener as? ImpressionAdListener)?.also {
                CallbackTask(it).postCallback(6, impression)
            }
        }
    }

    fun logAnalytics(eventName: String, content: Bundle) {
        val settings = CASServices.volumeSettings
        // The bundle is sent only while bit 8 of the volume settings flags is clear.
        if (settings.flags and 8 != 8) {
            settings.sendBundle(content, eventName)
        }
    }

    open fun onRequestMainThread() {
    }
}
