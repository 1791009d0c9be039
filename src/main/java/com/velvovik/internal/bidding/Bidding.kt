package com.velvovik.internal.bidding

import ads.AdSize
import ads.AdType
import android.content.Context
import android.os.Handler
import com.velvovik.internal.WeakHolder
import com.velvovik.internal.mediation.LoadInfo
import com.velvovik.internal.mediation.MediationLoadListener
import com.velvovik.internal.mediation.MediationManager
import com.velvovik.internal.mediation.MediationRequest
import com.velvovik.internal.services.CASServices
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.MediationUnit
import com.velvovik.mediation.bidding.BidAdRequest
import com.velvovik.mediation.bidding.BidNotice
import com.velvovik.sdk.base.AdTask
import com.velvovik.sdk.base.AdsExecutor
import org.json.JSONStringer
import java.lang.ref.WeakReference
import java.util.UUID

/** What a bid request tells the networks about the device, the app and the floor. */
class BidRequest(val context: Context, val adSize: AdSize?, private val floor: Double) {
    val id: String = UUID.randomUUID().toString()
    val targeting = Targeting(context)

    fun bidFloor(): Double = floor

    /** Writes the size of the ad in dp, the screen's for full-screen formats. */
    fun putSize(json: JSONStringer) {
        val metrics = context.resources.displayMetrics
        json.key("w").value(adSize?.width ?: (metrics.widthPixels / metrics.density).toInt())
        json.key("h").value(adSize?.height ?: (metrics.heightPixels / metrics.density).toInt())
    }
}

/** Device and app facts of a bid request, from the SDK's device info and remote settings. */
class Targeting(context: Context) {
    private val device = CASServices.deviceInfo
    val country: String? = device.countryIso3
    val userAgent: String = System.getProperty("http.agent") ?: "Android"
    val limitAdTracking: Int = if (device.adId == null) 1 else 0
    val ip: String? = device.ipv4
    val ipv6: String? = device.ipv6
    val advertisingId: String? = device.adId
    val deviceType: Int = 4
    val carrier: String? = device.carrier
    val androidIdMd5: String? = device.androidIdMd5
    val vendorId: String? = device.installId
    val blockedCategories: Set<String>? = null
    val blockedAdvertisers: Set<String>? = null
    val blockedDomains: Set<String>? = null
    val blockedApps: Set<String>? = device.blockedNetworks
    val storeUrl: String? = "https://play.google.com/store/apps/details?id=${context.packageName}"
    val storeCategory: String? = null
    val appName: String? = context.applicationInfo.loadLabel(context.packageManager).toString()
    val appVersion: String? = device.versionName
    val secureRequest: Int = 1
}

/**
 * The auction of one format: every bid is requested at once, and when all answered (or the time
 * ran out) the mediation request picks the winner.
 */
internal class BiddingManager(
    override val type: AdType,
    val bidding: Array<BidAdRequest>,
    val request: MediationRequest
) : MediationManager, MediationLoadListener {

    override val typeName: String get() = "${request.typeName}Bidding"

    /** The auction to start, until it started. */
    var task: BiddingTask? = null

    /** The running auction: active until every bid answered or the time ran out. */
    val job = AuctionTimeout(this)

    private val preparing = HashMap<MediationAd, BidAdRequest>()

    override val context: Context? get() = request.getContext()

    override fun bannerSize(): AdSize? = request.placement

    /** The best bid that arrived, if any. */
    fun load(): BidAdRequest? = bidding.filter { it.isAdCached() }.maxByOrNull { it.cpm }

    /** The ad of the won bid, when it loaded. */
    fun getWinnerAd(): MediationAd? =
        bidding.mapNotNull { it.loadedAd }.firstOrNull { it.isAdCached() }

    /** Sends the win notice again. */
    fun sendNotice(bid: BidAdRequest) {
        BidNotice(this, bid, 0, bid.cpm, bid.network).send(bid)
    }

    override fun releaseAd(unit: MediationUnit) {
        if (!job.isActive || bidding.any { it.statusCode == 2 }) return
        job.cancel()
        request.handleResponse()
    }

    /** The won bid prepares the ad to show. */
    fun onWinNoticeSent(bid: BidAdRequest) {
        if (bid.loadedAd != null) {
            bid.notifyAdLoaded()
            return
        }
        val ad = try {
            bid.createAd()
        } catch (t: Throwable) {
            bid.setErrorDelay(t.toString(), 30, -1)
            null
        } ?: return request.handleResponse()
        ad.networkInfo = bid.networkInfo
        ad.cpm = bid.cpm
        ad.loadListener = this
        preparing[ad] = bid
        ad.beginRequest()
    }

    override fun onLoadSuccess(agent: MediationAd) {
        val bid = preparing.remove(agent) ?: return
        bid.loadedAd = agent
        bid.notifyAdLoaded()
    }

    override fun onLoadFailed(agent: MediationAd) {
        val bid = preparing.remove(agent) ?: return
        bid.setErrorDelay(agent.error, agent.statusCode, -1)
        request.handleResponse()
    }
}

/** Starts the auction: each bid that may bid gets the request. */
internal class BiddingTask(private val manager: BiddingManager, context: Context) : Runnable {
    val contextHolder = WeakHolder(WeakReference(context), 0)

    override fun run() {
        manager.task = null
        val context = contextHolder.reference?.get() ?: CASServices.appContext.getContext()
        val request = BidRequest(context, manager.request.placement, manager.request.floorPrice)
        manager.job.start()
        for (bid in manager.bidding) {
            if (bid.isRequestAllowed() && !bid.isAdLoaded) bid.beginBid(request)
        }
        manager.releaseAd(manager.bidding.firstOrNull() ?: return)
    }
}

/** Ends an auction whose bids did not all answer in time. */
internal class AuctionTimeout(private val manager: BiddingManager) : AdTask {
    private var handler: Handler? = null

    @Volatile
    override var isActive = false
        private set

    fun start() {
        isActive = true
        AdsExecutor.schedule(TIMEOUT_MS, this)
    }

    override fun run() {
        if (!isActive) return
        isActive = false
        handler = null
        for (bid in manager.bidding) {
            if (bid.statusCode == 2) bid.onRequestTimeout()
        }
        manager.request.handleResponse()
    }

    override fun cancel() {
        isActive = false
        handler?.removeCallbacks(this)
        handler = null
    }

    override fun attachHandler(handler: Handler) {
        this.handler = handler
    }

    companion object {
        const val TIMEOUT_MS = 10_000
    }
}

/** A network that moves its bids to its own mediation: only [targetNetwork] bids for it. */
internal class BidNetworkRequest(format: Int, info: LoadInfo, val targetNetwork: String) :
    BidAdRequest(null, format, info as AdRequestData) {

    fun mediationName(): String = targetNetwork

    override fun requestBid(request: BidRequest) {
        onRequestFailed("Migrated to $targetNetwork", 6, -1)
    }

    override fun createAd(): MediationAd? = null
}
