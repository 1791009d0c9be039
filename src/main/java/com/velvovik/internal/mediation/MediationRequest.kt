/*
 * Builds and runs one ad request for a single ad type and optional placement, combining a bidding
 * auction with a price-sorted waterfall. The constructor pairs remote networks with floors, sends
 * bidding-capable networks to a BiddingManager and the rest to a WaterfallManager as NoRequestUnit
 * stubs. requestAd starts the bidding task and the waterfall, and handleResponse runs only once
 * both have finished; it picks the higher CPM, sends win or loss notices, and either reports a
 * load or schedules a retry. The state byte, the single timer and the manager reference are shared
 * by all of these paths, and dispose tears them down.
 */
package com.velvovik.internal.mediation

import ads.AdLoadCallback
import ads.AdSize
import ads.AdType
import android.content.Context
import android.util.Log
import com.velvovik.internal.ConsentFlow
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.WeakHolder
import com.velvovik.internal.bidding.BidNetworkRequest
import com.velvovik.mediation.bidding.BidNotice
import com.velvovik.internal.bidding.BiddingManager
import com.velvovik.internal.bidding.BiddingTask
import com.velvovik.internal.content.AdPresenter
import com.velvovik.internal.impl.SdkInitializer
import com.velvovik.internal.services.AppContext
import com.velvovik.adapters2.AdapterFactory
import com.velvovik.internal.services.CASServices
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.MediationListener
import com.velvovik.mediation.MediationUnit
import com.velvovik.mediation.bidding.BidAdRequest
import com.velvovik.sdk.base.AdTask
import com.velvovik.sdk.base.AdsExecutor
import settings.DebugSettings
import util.destroyUnit
import util.errorCodeFromStatus
import util.interstitialCooldown
import util.printLog
import util.statusMessage
import java.lang.ref.WeakReference

/**
 * The state byte changes in only a few places: notifyAdLoaded sets it to 1, updateStatus copies
 * its status code into it, and requestAd sets it to 4 when the initializer is not ready yet. Code
 * that checks for state 3 treats it as a stop: updateStatus and scheduleLoadedCallback do nothing,
 * and hasAd may return false.
 */
internal open class MediationRequest(
    val type: AdType,
    remoteData: RemoteConfig,
    floors: FloatArray,
    val placement: AdSize?
) : ConsentFlow {

    /**
     * Every request path needs this. requestAd and handleResponse return early while it is null,
     * and dispose clears it.
     */
    var manager: SdkInitializer? = null

    override val typeName: String
        get() = type.name

    var state: Byte = 0
    /**
     * Both holders are read back as WeakReference, so the context and the listener can be
     * garbage-collected while this request is still alive.
     */
    val contextHolder = WeakHolder<Any>(null, 0)
    val listenerHolder = WeakHolder<Any>(null, 0)

    /**
     * Only applyRequestFloor raises this value, and requestAd and handleResponse reset it to zero.
     */
    var floorPrice = 0.0

    val biddingManager: BiddingManager
    val waterfallManager: WaterfallManager

    init {
        // The prefix is used only in log lines.
        val prefix = if (placement == null) {
            type.name
        } else {
            type.name + placement
        }
        val sortedNetworks = ArrayList<Pair<LoadInfo, Float>>()

        // Floors are matched to networks by index. Any floor past the end of the network list is
        // ignored, and any floor of -0.1 or lower drops its network. Example: floors [1.5, -1,
        // 0.2] with networks A and B keep only (A, 1.5).
        if (remoteData.waterfallEnabled) {
            val networks = remoteData.networks
            var i = 0
            for (floor in floors) {
                if (i < networks.size && floor > -0.1f)
                    sortedNetworks += Pair(networks[i], floor)
                i++
            }
        }
        // The sort is skipped when there are no entries or only one.
        if (sortedNetworks.size > 1)
            sortedNetworks.sortWith(PriceComparator)


        val initBidding = ArrayList<BidAdRequest>()
        val typeID: Int = type.flag
        // This is a bitwise OR, so a typeID of 1 gives 9. It is used only for the second
        // initBidding call made when typeID is 1.
        val bannerTypeID = typeID or 8

        // Networks that joined bidding are marked with a negative floor
        val iterator = sortedNetworks.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val network = item.first
            val registry = CASServices.mediation

            // The network stays in the waterfall if no adapter exists, if the adapter state is 52,
            // or if supportBidding returns 0.
            val agent = registry.getOrCreateAdapter(network.net) ?: continue
            if (agent.state == 52 || agent.supportBidding() == 0)
                continue

            try {
                // The migration path runs only when the "mediation" setting is non-empty, differs
                // from "cas" ignoring case, and yields a target network other than the network's
                // own. If migrating or connecting throws, the error is only logged, and the
                // request is still added and the network marked.
                val migratedNet = network.parsedSettings.optString("mediation")
                if (migratedNet.isNotEmpty()) {
                    val mediationNet = migratedNet.lowercase()
                    if (mediationNet != "cas") {
                        val bidRequest = BidNetworkRequest(typeID, network, mediationNet)
                        val repNetwork = bidRequest.targetNetwork
                        if (repNetwork != network.net) {
                            try {
                                agent.log("Migrate to '${
                                    bidRequest.mediationName().uppercase()
                                }' mediation")
                                agent.migrateToMediation(repNetwork, typeID, network)
                            } catch (e: Throwable) {
                                agent.warning("Migrate to mediation: $e")
                            }
                            try {
                                val mediationAgent = CASServices.mediation.getOrCreateAdapter(repNetwork)
                                mediationAgent?.connectToOwnMediation(bidRequest)
                            } catch (e: Throwable) {
                                agent.warning("Connect to mediation: $e")
                            }
                            initBidding += bidRequest
                            // set() keeps the entry in place but replaces its floor with -1, so
                            // the waterfall pass below skips this network.
                            iterator.set(Pair(network, -1f))
                            continue
                        }
                    }
                }

                // This is reached only when no migration applied to the network.
                AdapterFactory.applyDefaultSettings(network)

                agent.initBidding(typeID, network, placement)?.let { request ->
                    initBidding += request
                    iterator.set(Pair(network, -1f))
                }
                // Either the plain initBidding call or the banner-type call can mark the network,
                // and both requests are kept when both succeed.
                if (typeID == 1) {
                    agent.initBidding(bannerTypeID, network, null)?.let { request ->
                        initBidding += request
                        iterator.set(Pair(network, -1f))
                    }
                }
            } catch (e: Throwable) {
                // When an exception is thrown, the network keeps its floor unless it was already
                // marked, so it can still go into the waterfall.
                Log.println(
                    Log.ERROR,
                    "CAS.AI",
                    "$prefix [${network.net}] $e"
                )
            }
        }

        var sPSVNetwork = false
        val waterfall = ArrayList<MediationUnit>()
        var startRefresh = 0

        for (item in sortedNetworks) {
            // Networks that the first pass marked with -1 are skipped here.
            if (item.second < 0f) continue
            val network = item.first

            val agent = CASServices.mediation.getOrCreateAdapter(network.net) ?: continue
            if (agent.state == 52)
                continue

            // A network is dropped when its adapter does not allow the waterfall alongside bidding
            // and some bidding request already names it.
            if (!agent.isWaterfallAllowedWithBidding()
                && initBidding.any { it.network == network.net }
            ) continue

            if (agent.state == 1)
                agent.validateBeforeInit()

            // startRefresh ends up as the highest level among the networks that joined the
            // waterfall.
            if (network.level > startRefresh)
                startRefresh = network.level

            if (!sPSVNetwork && network.net == "PSVTarget")
                sPSVNetwork = true

            waterfall += NoRequestUnit(network, item.second.toDouble())
        }

        // The extra unit goes at the end of the waterfall with a CPM of 0.
        if (sPSVNetwork && remoteData.endlessMode != 0) {
            waterfall += NoRequestUnit(
                LoadInfo("PSVTarget", "Endless", 12), 0.0
            )
        }

        // Example: an interstitial with 5 waterfall units gets a startRefresh of 0, whatever the
        // network levels are.
        if (type == AdType.Rewarded || waterfall.size < 6)
            startRefresh = 0

        // BidNetworkRequest entries, which are the migrated networks, are left out of the
        // BiddingManager. Their only effect is that their networks stay out of the waterfall.
        val bidsOnly = initBidding.filter { it !is BidNetworkRequest }

        biddingManager = BiddingManager(type, bidsOnly.toTypedArray(), this)
        waterfallManager = WaterfallManager(type, waterfall.toTypedArray(), startRefresh, this)
        // Each unit needs a back-reference to its manager. banNetwork and dispose clear it again.
        for (unit in biddingManager.bidding) {
            unit.manager = biddingManager
        }

        for (unit in waterfallManager.waterfall) {
            unit.manager = waterfallManager
        }
        if (bidsOnly.isNotEmpty() || waterfall.isNotEmpty()) {
            if (CASServices.debugMode) Log.println(
                Log.DEBUG, "CAS.AI",
                "$prefix: Init Bidding[${bidsOnly.size}] and Waterfall[${waterfall.size}] networks"
            )
        }
    }

    /**
     * The manager is copied before dispose runs, because dispose nulls only this object's manager.
     * The new request loads at once if this one was deferred with state 4; otherwise it loads
     * unless loadMode is 5.
     */
    open fun copyWithFloors(remoteData: RemoteConfig, floors: FloatArray): MediationRequest {
        val request = MediationRequest(type, remoteData, floors, placement)
        request.manager = manager
        if (state != 4.toByte()) {
            if (DebugSettings.settings.loadMode != 5)
                request.requestAd()
        } else {
            request.requestAd()
        }
        dispose()
        return request
    }

    /**
     * State 3 blocks everything, including the log line. State 2 blocks a second failure callback.
     * Banner requests update state but never notify. The next node is read before each callback
     * runs, so a callback that removes its own node does not break the walk, and an exception in
     * one callback does not stop the others.
     */
    open fun updateStatus(statusCode: Byte, errorCode: Int) {
        if (state == 3.toByte()) return
        if (CASServices.debugMode) Log.println(
            Log.DEBUG, "CAS.AI",
            "$typeName: Ads status: ${statusMessage(errorCode)}"
        )
        if (state == 2.toByte()) return
        state = statusCode
        if (type == AdType.Banner) return
        val dispatcher = manager?.loadCallbacks ?: return
        var node = dispatcher.head
        while (node != null) {
            val next = node.next
            try {
                (node.value as AdLoadCallback).onAdFailed()
            } catch (e: Throwable) {
                Log.e("CAS", "From event", e)
            }
            node = next
        }
    }

    /**
     * The floor only ever goes up. Example: applying 0.5 and then 0.3 leaves 0.5.
     */
    fun applyRequestFloor(floor: Double) {
        if (floorPrice < floor) {
            floorPrice = floor
            if (CASServices.debugMode) Log.println(
                Log.DEBUG, "CAS.AI",
                "$typeName: Apply request floor ${CASServices.formatForPrice.format(floor)}"
            )
        }
    }

    /**
     * If the listener was collected or never set, nothing happens.
     */
    fun notifyListener(unit: MediationUnit, callback: Int) {
        val reference = listenerHolder.reference as WeakReference<*>?
        (reference?.get() as MediationListener?)?.onUnitUpdated()
    }

    /**
     * Every unit of the banned network is affected. Waterfall units are destroyed and replaced at
     * the same index by a NoRequestUnit that keeps the CPM and carries status 71 and the error
     * message. Bidding units are destroyed in place and get the same status and message.
     */
    fun banNetwork(unit: MediationUnit, error: Throwable) {
        val network = (unit.networkInfo as LoadInfo).net

        Log.e(
            "CAS.AI",
            "$typeName The Ad from $network was banned with: ${error.javaClass.name}",
            error
        )

        // For this network only the event listener is cleared, and no unit is replaced.
        if (network == "LastPage") {
            manager?.eventListener = null

        } else {
            val errorMessage = error.message ?: error.toString()
            val ww = waterfallManager
            val wItems = ww.waterfall
            for (i in wItems.indices) {
                val worker = wItems[i]
                if ((worker.networkInfo as LoadInfo).net == network) {
                    worker.manager = null
                    destroyUnit(worker)
                    val stub: MediationUnit = NoRequestUnit(worker.networkInfo, worker.cpm)
                    stub.statusCode = 71
                    stub.error = errorMessage
                    wItems[i] = stub
                }
            }

            for (bidRequest in biddingManager.bidding) {
                if ((bidRequest.networkInfo as LoadInfo).net == network) {
                    bidRequest.manager = null
                    destroyUnit(bidRequest)
                    bidRequest.statusCode = 71
                    bidRequest.error = errorMessage
                }
            }
        }
    }

    /**
     * The return value tells requestAd whether it must stop. Example: a cooldown of 75000 against
     * 60000 gives 15000 ms, so an auto request is scheduled and true is returned. A negative
     * difference returns false and the request goes ahead.
     */
    fun scheduleRequest(isShowing: Int, lastShow: Int): Boolean {
        val time = isShowing - lastShow
        if (time < 0) return false
        // The minutes value uses integer division, so 150000 ms logs as 2 minutes.
        if (DebugSettings.settings.loadMode == 5) {
            if (CASServices.debugMode)
                Log.println(
                    Log.DEBUG, "CAS.AI",
                    "$typeName: Request will be available in ${time / 60000} minutes"
                )
            updateStatus(2, 2001)
        } else {
            scheduleAutoRequest(time)
        }

        return true
    }

    /**
     * A pending event listener alone is enough for this to return true, even when neither manager
     * holds an ad.
     */
    fun hasAd(manager: SdkInitializer): Boolean {
        if (state == 3.toByte() && DebugSettings.settings.loadMode == 5) return false

        return manager.eventListener != null
                || waterfallManager.getLoadedAd() != null
                || biddingManager.getWinnerAd() != null
    }

    /**
     * The timer is shared by scheduleAutoRequest, scheduleLoadedCallback, requestAd and dispose,
     * so starting one kind of wait cancels any other.
     */
    var timer: AdTask? = null

    fun scheduleAutoRequest(delay: Int) {
        if (CASServices.debugMode) Log.println(
            Log.DEBUG, "CAS.AI",
            "$typeName: Wait of automatic request after $delay ms"
        )
        // At most one auto request is pending at a time. The weak reference means the scheduled
        // task does not keep a discarded request alive.
        timer?.cancel()
        val reference = WeakReference(this)
        timer = AdsExecutor.schedule(delay, Runnable {
            reference.get()?.autoRequest()
        })
    }

    // Loading mode 5 turns off automatic requests
    open fun autoRequest() {
        if (DebugSettings.settings.loadMode != 5)
            requestAd()
    }

    /**
     * The timer is cleared first, so a direct call replaces any pending retry or delayed callback.
     */
    open fun requestAd() {
        timer?.cancel()
        timer = null

        val initializer = manager ?: return

        if (!initializer.initialized) {
            // copyWithFloors always requests when it sees state 4.
            state = 4
            return
        }

        if (!initializer.isEnabled(type)) {
            printLog(Log.WARN, typeName, ": Request was rejected due to a disabled manager")
            updateStatus(2, 1002)
            return
        }

        if (type == AdType.Banner
            && scheduleRequest(CASServices.bannerCooldown(), 60_000)
        ) return

        if (type == AdType.Interstitial
            && scheduleRequest(AdPresenter.interstitialCooldown(), 180_000)
        ) return

        // Each new request starts with no floor. Bidding results raise it again through
        // applyRequestFloor.
        floorPrice = 0.0

        val pendingBidding = biddingManager
        // A new BiddingTask is built only when no task is queued and the job is inactive. With no
        // bidders, only the waterfall starts.
        if (pendingBidding.task == null && !pendingBidding.job.isActive) {
            if (pendingBidding.bidding.isEmpty()) {
                if (CASServices.debugMode)
                    printLog(Log.VERBOSE, pendingBidding.typeName, ": Skip empty request")
                waterfallManager.beginRequest(this)
                return
            }
            if (CASServices.debugMode)
                printLog(Log.VERBOSE, pendingBidding.typeName, ": Begin request")
            // If the held context was collected, the application context is used instead.
            val context = getContext() ?: (CASServices.appContext as AppContext).getContext()
            pendingBidding.task = BiddingTask(pendingBidding, context)
        } else {
            // While bidding is still busy, any result load() already has only raises the floor.
            pendingBidding.load()?.let {
                applyRequestFloor(it.cpm)
            }
        }
        // This posts either the new task or one that is still queued from an earlier call.
        pendingBidding.task?.let { job ->
            AdsExecutor.post(job)
        }

        waterfallManager.beginRequest(this)
    }

    fun handleResponse() {
        val pendingBidding = biddingManager
        // Both managers must have finished. The waterfall counts as done once loadIndex reaches
        // its size, which dispose also forces.
        if (pendingBidding.task != null || pendingBidding.job.isActive) {
            if (CASServices.debugMode)
                printLog(Log.DEBUG, typeName, ": Wait of Bidding response")
            return
        }
        val pendingWaterfall = waterfallManager
        if (pendingWaterfall.loadIndex < pendingWaterfall.waterfall.size) {
            if (CASServices.debugMode)
                printLog(Log.DEBUG, typeName, ": Wait of Waterfall response")
            return
        }
        floorPrice = 0.0

        val winBidRequest = pendingBidding.load()
        val waterfall = pendingWaterfall.waterfall
        // The winning waterfall unit is the first cached ad in waterfall order.
        val winUnit = waterfall.firstOrNull { it is MediationAd && it.isAdCached() } as MediationAd?

        val bids = pendingBidding.bidding

        // The bid wins only with a strictly higher CPM, so a tie goes to the waterfall unit.
        if (winBidRequest != null && (winUnit == null || winUnit.cpm < winBidRequest.cpm)) {
            if (winUnit != null && CASServices.debugMode) Log.println(
                Log.DEBUG, "CAS.AI",
                "${pendingWaterfall.typeName} [${(winUnit.networkInfo as LoadInfo).fullName}] " +
                        "Loss with ${CASServices.formatForPrice.format(winUnit.cpm)}"
            )

            val winCPM = winBidRequest.cpm
            if (CASServices.debugMode) Log.println(
                Log.DEBUG, "CAS.AI",
                "${pendingBidding.typeName} [${(winBidRequest.networkInfo as LoadInfo).fullName}] " +
                        "Won with ${CASServices.formatForPrice.format(winCPM)}"
            )

            val bidRequest = winBidRequest as BidAdRequest
            // If a cancel timeout was already scheduled, the notice is sent again and no new timer
            // is started.
            if (bidRequest.loadTimeoutToPresent != null) {
                pendingBidding.sendNotice(bidRequest)
                return
            }

            // 1800000 ms is 30 minutes. After that the weakly held request sends its cancel-win
            // notice.
            bidRequest.timerToCanceling = System.currentTimeMillis() + 1800000
            val reference = WeakReference(bidRequest)
            bidRequest.loadTimeoutToPresent = AdsExecutor.schedule(
                1800000,
                Runnable {
                    reference.get()?.sentCancelWinNotice()
                }
            )

            var secondaryNetwork: String
            var secondaryPrice: Double
            // The clearing price starts 10% of the way from the waterfall CPM to the winning bid.
            // Example: a win at 5.0 over a unit at 3.0 gives 3.2. A losing bid at 4.1 then raises
            // it to 4.1, since it lies between 3.2 and 5.0.
            if (winUnit != null) {
                secondaryNetwork = winUnit.network
                val unitCPM = winUnit.cpm
                secondaryPrice = (winCPM - unitCPM) * 0.1 + unitCPM
            } else {
                secondaryNetwork = ""
                secondaryPrice = 0.0
            }
            for (competitor in bids) {
                if (competitor != winBidRequest && secondaryPrice < competitor.cpm && competitor.cpm < winCPM) {
                    secondaryPrice = competitor.cpm
                    secondaryNetwork = competitor.network
                }
            }
            // With no waterfall unit and no usable bids, the price is 0, so it falls back to 80%
            // of the win. Example: 5.0 gives 4.0.
            if (secondaryPrice < 0.0001)
                secondaryPrice = winCPM * 0.8

            if (CASServices.debugMode) Log.println(
                Log.VERBOSE, "CAS.AI",
                "${pendingBidding.typeName} [${(winBidRequest.networkInfo as LoadInfo).fullName}] " +
                        "Send Win notice, clearing price: ${
                            CASServices.formatForPrice.format(secondaryPrice)
                        }"
            )
            BidNotice(pendingBidding, bidRequest, 0, secondaryPrice, secondaryNetwork).send(bidRequest)
            return
        }

        if (winUnit != null) {
            if (winBidRequest != null && CASServices.debugMode) Log.println(
                Log.DEBUG, "CAS.AI",
                "${pendingBidding.typeName} [${(winBidRequest.networkInfo as LoadInfo).fullName}] " +
                        "Loss with ${CASServices.formatForPrice.format(winBidRequest.cpm)}"
            )

            // Every bidder gets a loss notice with code 103, the waterfall price and the waterfall
            // network.
            BidNotice(pendingBidding, null, 103, winUnit.cpm, winUnit.network).sendAll(bids)

            if (CASServices.debugMode) Log.println(
                Log.DEBUG, "CAS.AI",
                "${pendingWaterfall.typeName} [${(winUnit.networkInfo as LoadInfo).fullName}] " +
                        "Won with ${CASServices.formatForPrice.format(winUnit.cpm)}"
            )
            pendingWaterfall.request.scheduleLoadedCallback()
            return
        }

        // The code keeps the highest status above 30 and below 40 across all units. Example:
        // statuses 33, 35 and 41 give 35; if none qualify, 30 is used.
        var winCode = 30

        for (agent in waterfall) {
            if (winCode < agent.statusCode && agent.statusCode < 40)
                winCode = agent.statusCode
        }
        for (request in bids) {
            if (winCode < request.statusCode && request.statusCode < 40)
                winCode = request.statusCode
        }

        val errorFlag = errorCodeFromStatus(winCode)

        val initializer = manager ?: return
        // A pending event listener is reported as loaded. Otherwise a failure is reported only
        // from state 0.
        if (initializer.eventListener != null) {
            scheduleLoadedCallback()
        } else if (state == 0.toByte()) {
            updateStatus(2, errorFlag)
        }

        val settings = DebugSettings.settings
        if (settings.loadMode != 5) {
            if (waterfall.isNotEmpty() || bids.isNotEmpty()) {
                // The retry delay grows linearly, and the count wraps after passing 200. Example:
                // a retryInterval of 10000 gives 1000, 2000, 3000 ms and so on, using integer
                // division.
                if (retryCount > 200) retryCount = 0
                retryCount++

                val delay = settings.retryInterval() / 10 * retryCount

                scheduleAutoRequest(delay)
            }
        }
    }

    /**
     * A successful load resets this count in scheduleLoadedCallback.
     */
    var retryCount = 0

    fun scheduleLoadedCallback() {
        retryCount = 0
        timer?.cancel()
        timer = null
        // The retry state is cleared even when state 3 then stops the callback.
        if (state == 3.toByte()) return

        if (CASServices.debugMode)
            printLog(Log.DEBUG, typeName, ": Ads status: Loaded")

        val cooldown = when (type) {
            AdType.Banner -> CASServices.bannerCooldown()
            AdType.Interstitial -> AdPresenter.interstitialCooldown()
            else -> 0
        }
        // A cooldown under 100 ms sends the callback at once, and Rewarded always does. Otherwise
        // it waits on the shared timer.
        if (cooldown < 100) {
            notifyAdLoaded()
            return
        }

        if (CASServices.debugMode)
            Log.println(
                Log.DEBUG, "CAS.AI",
                "$typeName: Wait of loaded callback after $cooldown ms"
            )

        val reference = WeakReference(this)
        timer = AdsExecutor.schedule(
            cooldown,
            Runnable {
                reference.get()?.notifyAdLoaded()
            }
        )
    }

    open fun notifyAdLoaded() {
        // While state is 1, repeated calls are ignored, so callbacks fire once per load.
        if (state == 1.toByte()) return
        state = 1
        // A banner still records the loaded state but notifies no callbacks.
        if (type == AdType.Banner) return
        val dispatcher = manager?.loadCallbacks ?: return
        var node = dispatcher.head
        while (node != null) {
            val next = node.next
            try {
                (node.value as AdLoadCallback).onAdLoaded()
            } catch (e: Throwable) {
                Log.e("CAS", "From event", e)
            }
            node = next
        }
    }

    /**
     * Once manager is null, later requestAd and handleResponse calls return early. Setting
     * loadIndex to the waterfall size marks the waterfall finished.
     */
    fun dispose() {
        timer?.cancel()
        timer = null
        manager = null

        val pendingBidding = biddingManager
        pendingBidding.job.cancel()
        pendingBidding.task?.let { task ->
            task.contextHolder.reference = null
            pendingBidding.task = null
        }
        for (agent in pendingBidding.bidding) {
            agent.disposeAd()
        }

        val pendingWaterfall = waterfallManager
        pendingWaterfall.task.cancel()
        for (agent in pendingWaterfall.waterfall) {
            if (agent is MediationAd) {
                agent.manager = null
                destroyUnit(agent)
            }
        }
        pendingWaterfall.loadIndex = pendingWaterfall.waterfall.size
    }


    fun getAdToPresent(): MediationAd? {
        val pendingWaterfall = waterfallManager
        val wProvider = pendingWaterfall.getLoadedAd()
        val pendingBidding = biddingManager
        val bProvider = pendingBidding.getWinnerAd()

        // The bid is chosen only with a strictly higher CPM, the same rule handleResponse uses.
        if (bProvider != null && (wProvider == null || wProvider.cpm < bProvider.cpm)) {
            if (CASServices.debugMode) Log.println(
                Log.VERBOSE, "CAS.AI",
                "${pendingBidding.typeName} [${(bProvider.networkInfo as LoadInfo).fullName}] " +
                        "Prepare to present"
            )

            // The winning ad is detached from its bidding unit, so getWinnerAd will not return it
            // again.
            pendingBidding.bidding.find {
                it.loadedAd == bProvider
            }?.let { worker ->
                worker.loadedAd = null
                worker.onAdTaken()
            }
            return bProvider
        } else if (wProvider != null) {
            if (CASServices.debugMode) Log.println(
                Log.VERBOSE, "CAS.AI",
                "${pendingWaterfall.typeName} [${(wProvider.networkInfo as LoadInfo).fullName}] " +
                        "Prepare to present"
            )

            val ww = pendingWaterfall
            // For banners, the presented unit's slot gets a fresh adapter for the same network and
            // starts loading straight away. A unit that is no longer in the array is only logged.
            if (ww.type == AdType.Banner) {
                val wItems = ww.waterfall
                val index = wItems.indexOf(wProvider)
                if (index < 0) {
                    Log.println(
                        Log.WARN, "CAS.AI",
                        "${ww.typeName} [${(wProvider.networkInfo as LoadInfo).fullName}] " +
                                "Try Free detached agent from waterfall"
                    )
                } else {
                    ww.replaceUnit(index, CASServices.mediation.getOrCreateAdapter((wProvider.networkInfo as LoadInfo).net))
                    ww.loadUnit(wItems[index])
                }
            }
            return wProvider
        }

        return null
    }

    /**
     * This returns null if no context was set or it has been collected. requestAd then falls back
     * to the application context.
     */
    fun getContext(): Context? {
        val reference = contextHolder.reference as WeakReference<*>?
        return reference?.get() as Context?
    }

}
