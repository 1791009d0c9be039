// Stand-in for the BidMachine SDK, which is not served: only the members the mediation adapters
// call. It serves no ads: every auction answers "no fill" unless a test sets BidMachine.fillPrice.
package io.bidmachine

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import io.bidmachine.models.AuctionResult
import io.bidmachine.utils.BMError

object BidMachine {
    const val VERSION = "2.4.0"

    /** The price every auction answers with; 0 (the default) means no fill. Set by tests only. */
    @JvmStatic
    var fillPrice = 0.0

    private var initialized = false
    private var targeting: TargetingParams? = null

    @JvmStatic
    fun initialize(context: Context, sourceId: String, callback: InitializationCallback?) {
        initialized = true
        post { callback?.onInitialized() }
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun setTestMode(testMode: Boolean) {}

    @JvmStatic
    fun setLoggingEnabled(enabled: Boolean) {}

    @JvmStatic
    fun setTargetingParams(params: TargetingParams?) {
        targeting = params
    }

    @JvmStatic
    fun setCoppa(coppa: Boolean) {}

    @JvmStatic
    fun setSubjectToGDPR(subject: Boolean) {}

    @JvmStatic
    fun setConsentConfig(hasConsent: Boolean, consentString: String?) {}

    @JvmStatic
    fun setUSPrivacyString(usPrivacy: String?) {}

    internal fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    internal fun noFill() = BMError(BMError.NO_FILL, "No fill")
}

fun interface InitializationCallback {
    fun onInitialized()
}

class TargetingParams {
    fun setUserId(id: String?) = this
    fun setDeviceLocation(location: Location?) = this
    fun setFramework(framework: String?) = this
    fun setStoreCategory(category: String?) = this
    fun setStoreUrl(url: String?) = this
    fun addBlockedAdvertiserIABCategory(category: String) = this
    fun addBlockedAdvertiserDomain(domain: String) = this
    fun addBlockedApplication(bundle: String) = this
}

class PriceFloorParams {
    private val floors = LinkedHashMap<String, Double>()

    fun addPriceFloor(id: String, price: Double): PriceFloorParams {
        floors[id] = price
        return this
    }

    internal fun highest(): Double = floors.values.maxOrNull() ?: 0.0
}

/** An auction request; [request] runs it and tells its listener the result. */
abstract class AdRequest<Self : AdRequest<Self, *>, Listener>(
    internal val floors: PriceFloorParams?
) {
    private val listeners = ArrayList<AdRequestListener<Self>>()
    internal var result: AuctionResult? = null
    private var destroyed = false

    interface AdRequestListener<T> {
        fun onRequestSuccess(request: T, result: AuctionResult)
        fun onRequestFailed(request: T, error: BMError)
        fun onRequestExpired(request: T)
    }

    internal fun addListener(listener: AdRequestListener<Self>?) {
        if (listener != null) listeners += listener
    }

    fun removeListener(listener: AdRequestListener<Self>) {
        listeners -= listener
    }

    @Suppress("UNCHECKED_CAST")
    fun request(context: Context) {
        BidMachine.post {
            if (destroyed) return@post
            val price = BidMachine.fillPrice
            if (price > 0.0 && price >= (floors?.highest() ?: 0.0)) {
                val auction = AuctionResult(price, "bm-creative")
                result = auction
                ArrayList(listeners).forEach { it.onRequestSuccess(this as Self, auction) }
            } else {
                ArrayList(listeners).forEach { it.onRequestFailed(this as Self, BidMachine.noFill()) }
            }
        }
    }

    fun notifyMediationWin() {}

    fun notifyMediationLoss(winner: String?, price: Double) {}

    fun destroy() {
        destroyed = true
        listeners.clear()
    }
}

/** An ad of a won auction: loads when the auction had a result, shows by telling its listener. */
abstract class FullScreenAd<A, L>(val context: Context) {
    protected var callbacks: L? = null
    var auctionResult: AuctionResult? = null
        private set
    private var destroyed = false
    val isExpired: Boolean get() = destroyed

    fun setListener(listener: L?) {
        callbacks = listener
    }

    protected fun loadFrom(request: AdRequest<*, *>, loaded: (L) -> Unit, failed: (L) -> Unit) {
        BidMachine.post {
            val target = callbacks ?: return@post
            auctionResult = request.result
            if (auctionResult != null) loaded(target) else failed(target)
        }
    }

    fun destroy() {
        destroyed = true
        callbacks = null
    }
}
