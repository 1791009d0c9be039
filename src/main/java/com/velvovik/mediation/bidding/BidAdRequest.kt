package com.velvovik.mediation.bidding

import com.velvovik.internal.bidding.BidRequest
import com.velvovik.internal.mediation.MediationLoadListener
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.MediationUnit
import com.velvovik.sdk.base.AdTask
import org.json.JSONObject
import java.util.UUID

/**
 * One network's bid in the auction of a format. [format] is the format flag (1 banner, 2
 * interstitial, 4 rewarded; bit 8 native). A bid that wins creates the ad that is shown with
 * [createAd], or shows the ad its [agent] already loaded.
 */
abstract class BidAdRequest(
    id: String?,
    val format: Int,
    data: AdRequestData
) : MediationUnit(id ?: "", data), MediationLoadListener {

    /** The price of the bid, 0 until a bid arrived. */
    override var cpm: Double = 0.0

    var result: BidResponse? = null
    var currentAgent: MediationAd? = null
    open val agent: MediationAd? get() = currentAgent

    /** The ad that won and is ready to be shown. */
    var loadedAd: MediationAd? = null
    var sourceNetwork = ""
    val floorId: String = UUID.randomUUID().toString()

    /** The eCPM the network is expected to pay when it reports no price. */
    val fallbackCpm: Double get() = findNetworkCpm(format, networkInfo.net)

    /** The cancel timer of a sent win notice and when it fires. */
    var loadTimeoutToPresent: AdTask? = null
    var timerToCanceling = 0L

    /** A bid arrived and its ad was not yet taken for a show. */
    val isAdLoaded: Boolean get() = statusCode == 3

    open fun isAdCached(): Boolean = isAdLoaded

    /** Sends the bid request of the network. */
    abstract fun requestBid(request: BidRequest)

    /** The ad to show for a won bid. */
    open fun createAd(): MediationAd? = null

    /** Answers a win or loss notice; every answer ends with [BidNotice.finish]. */
    open fun sendNotice(notice: BidNotice) {
        notice.finish()
    }

    /** Starts the request of a new bid. */
    fun beginBid(request: BidRequest) {
        reset()
        beginRequest()
        try {
            requestBid(request)
        } catch (t: Throwable) {
            onRequestFailed(t.toString(), 0, -1)
        }
    }

    open fun reset() {
        result = null
        cpm = 0.0
        loadedAd = null
    }

    open fun release() {
        currentAgent?.disposeAd()
        currentAgent = null
    }

    fun attachAgent(agent: MediationAd) {
        currentAgent = agent
        agent.networkInfo = networkInfo
    }

    /** The bid's price becomes its cpm. */
    fun applyBidResult() {
        cpm = result?.price ?: 0.0
    }

    /** An agent of the bid loaded; the subclass sets [result] before calling this. */
    open fun onAgentLoaded(agent: MediationAd) {
        applyBidResult()
        loadedAd = agent
        onBidLoaded()
    }

    override fun onLoadSuccess(agent: MediationAd) {
        onAgentLoaded(agent)
    }

    override fun onLoadFailed(agent: MediationAd) {
        if (agent == currentAgent || agent == loadedAd) onRequestFailed(agent.error, agent.statusCode - 30, -1)
    }

    /** The result of an auction: a price, or an error, or nothing (no bid). */
    fun onRequestResult(price: Double?, error: BidResultStatus?) {
        when {
            error != null -> onRequestFailed(error.message ?: "Error ${error.code}", 0, -1)
            price == null || price <= 0.0 -> onRequestFailed("No bid", 3, -1)
            else -> {
                result = BidResponse(price)
                applyBidResult()
                onBidLoaded()
            }
        }
    }

    /** An OpenRTB response body, or a [price] the network told itself. */
    fun onBidResponseReceived(response: JSONObject?, price: Double, emptyMessage: String) {
        val bid = response?.optJSONArray("seatbid")?.optJSONObject(0)?.optJSONArray("bid")?.optJSONObject(0)
        when {
            bid != null -> {
                result = BidResponse(bid.optDouble("price", 0.0), bid.optString("adm").ifEmpty { null })
                applyBidResult()
                onBidLoaded()
            }
            price > 0.0 -> onRequestResult(price, null)
            else -> onRequestFailed(emptyMessage, 3, -1)
        }
    }

    fun onLoadRequestFailed(message: String?) {
        onRequestFailed(message ?: "No bid", 3, -1)
    }

    private fun onBidLoaded() {
        onRequestSuccess()
        manager?.releaseAd(this)
    }

    final override fun onRequestFailed(message: String, code: Int, delay: Int) {
        super.onRequestFailed(message, code, delay)
        manager?.releaseAd(this)
    }

    /** The won ad was taken for a show; the bid is spent. */
    fun onAdTaken() {
        loadTimeoutToPresent?.cancel()
        loadTimeoutToPresent = null
        statusCode = 0
    }

    /** The won ad loaded: the mediation request reports its format loaded. */
    fun notifyAdLoaded() {
        (manager as? com.velvovik.internal.bidding.BiddingManager)?.request?.scheduleLoadedCallback()
    }

    /** The won bid was not shown in time: the ad is dropped. */
    fun sentCancelWinNotice() {
        loadTimeoutToPresent = null
        disposeAd()
    }

    override fun disposeAd() {
        super.disposeAd()
        release()
        loadedAd?.disposeAd()
        loadedAd = null
        statusCode = 0
    }

    class BidResultStatus(val code: Int, val message: String?)

    companion object {
        /** The configured eCPM of [network] for a format flag, 0 when unknown. */
        fun findNetworkCpm(format: Int, network: String): Double {
            val adapter = com.velvovik.internal.services.CASServices.mediation.getLoadedAdapter(network)
                ?: return 0.0
            val index = when (format and 7) { 1 -> 0; 2 -> 1; else -> 2 }
            return adapter.adTypeECPM[index].toDouble()
        }
    }
}

/** A bid: its price and, from an OpenRTB auction, the ad markup to show. */
class BidResponse(val price: Double, val adMarkup: String? = null)

/**
 * The auction's outcome told to one bid: it won ([reason] 0) or lost to [winner] at [price].
 * When every bid answered, a winner loads its ad.
 */
class BidNotice internal constructor(
    private val bidding: com.velvovik.internal.bidding.BiddingManager,
    private val target: BidAdRequest?,
    val reason: Int,
    val price: Double,
    val winner: String
) {
    private var current: BidAdRequest? = null

    fun isWin(): Boolean = reason == 0 && current != null && current == target

    fun send(request: BidAdRequest) {
        current = request
        request.sendNotice(this)
    }

    fun sendAll(bids: Array<BidAdRequest>) {
        for (bid in bids) if (bid.isAdLoaded) send(bid)
    }

    /** The bid has answered; a winner now prepares its ad. */
    fun finish() {
        val bid = current ?: return
        current = null
        if (reason == 0 && bid == target) bidding.onWinNoticeSent(bid)
    }
}
