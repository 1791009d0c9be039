/*
 * Queues banner views of one size that are waiting for an ad, and hands each loaded ad to one of
 * them. tryLoad adds a view and triggers requestAd. notifyAdLoaded pops the newest matching view
 * and loads into it either the mediated ad or, when none is ready, a last-page ad. updateStatus
 * sends load errors to the waiting views. The queue holds weak references, so passes over it drop
 * cleared references along with views whose manager no longer matches.
 */
package com.velvovik.internal.mediation

import android.util.Log
import ads.AdLoadError
import ads.AdSize
import ads.AdType
import util.printLog
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.content.NullAdContent
import com.velvovik.internal.impl.CASBannerInternal
import com.velvovik.internal.lastpagead.LastPageAdImpl
import com.velvovik.internal.services.CASServices
import com.velvovik.mediation.MediationAd
import java.lang.ref.WeakReference

internal class BannerRequest2(
    type: AdType,
    data: RemoteConfig,
    floors: FloatArray,
    placement: AdSize?
) : MediationRequest(type, data, floors, placement) {

    /**
     * tryLoad appends to this queue and notifyAdLoaded serves from its end, so the most recently
     * queued view gets the next ad.
     */
    @JvmField
    val loadQueue = ArrayList<WeakReference<CASBannerInternal>>()

    override val typeName: String
        get() = "Banner$placement"

    override fun copyWithFloors(data: RemoteConfig, floors: FloatArray): MediationRequest {
        return cloneWithFloors(data, floors)
    }

    override fun updateStatus(status: Byte, code: Int) {
        super.updateStatus(status, code)
        val error = AdLoadError(code)

        // Cleared references and views of another manager or size are dropped. A matching view
        // gets the error and stays queued only if it already shows an ad.
        loadQueue.removeAllIf { reference ->
            reference.get()?.also { view ->
                if (view.manager != manager || view.size != placement)
                    return@also

                view.notifyError(error)
                return@removeAllIf !view.isLoaded
            }
            true
        }
    }

    override fun notifyAdLoaded() {
        super.notifyAdLoaded()

        // Retrieve valid ad container
        val container: CASBannerInternal = run {
            // Pops until a live view with this size and manager turns up, dropping mismatched
            // views with a warning. An empty queue ends the method with the ad left unplaced.
            do {
                if (loadQueue.isEmpty()) {
                    if (CASServices.debugMode)
                        printLog(Log.DEBUG, typeName, ": Ad Loaded but the Ad Container is not found")
                    return
                }
                loadQueue.removeAt(loadQueue.lastIndex).get()?.let { container ->
                    if (container.size == placement && container.manager == manager) {
                        return@run container
                    }
                    Log.println(
                        Log.WARN, "CAS.AI", "$typeName: " +
                                "Invalid view removed from queue with size " + container.size +
                                " and manager " + container.manager?.getManagerId()
                    )
                }
            } while (true)
            @Suppress("UNREACHABLE_CODE")
            throw IllegalStateException()
        }

        // Retrieve returned ad
        val result: MediationAd = getAdToPresent() ?: run {
            val manager = manager
            // Serve Last page activity
            val pageAgent = manager?.eventListener
            if (pageAgent == null) {
                Log.println(Log.WARN, "CAS.AI", "$typeName: Ad Loaded but the agent not found")
                // Without a listener, the popped view is queued again through tryLoad, which
                // starts a new request.
                tryLoad(container, null)
                return
            }
            // If neither the view nor getContext() gives a context, the method returns without
            // queuing the view again.
            val context = container.context ?: getContext() ?: return

            val availableString = if (CASServices.networkStateManager.isConnected()) "WithNet" else "NoNet"
            LastPageAdImpl(
                context,
                pageAgent,
                waterfallManager,
                LoadInfo("LastPage", availableString)
            )
        }
        // Assign ad to the container or try existing in queue
        try {
            container.load(result, this@BannerRequest2)
        } catch (e: Throwable) {
            // If loading throws, banNetwork gets the ad and the error, and the view is queued
            // again.
            banNetwork(result, e)
            tryLoad(container, null)
        }
    }

    override fun requestAd() {
        // Prunes cleared views and views of another manager, then requests only while some view is
        // still waiting.
        loadQueue.removeAllIf {
            val view = it.get() ?: return@removeAllIf true
            view.manager != manager
        }
        if (loadQueue.isNotEmpty())
            super.requestAd()
    }

    override fun autoRequest() {
        requestAd()
    }

    fun tryLoad(container: CASBannerInternal, content: NullAdContent?) {
        // Removing the container before it is appended keeps each view in the queue at most once.
        loadQueue.removeAllIf { reference ->
            val view = reference.get() ?: return@removeAllIf true
            view.manager != manager || view == container
        }
        if (container.size != placement) {
            printLog(Log.WARN, typeName, ": Try load not match ad size")
            return
        }
        val manager = manager
        if (manager != null && container.manager == manager) {
            if (content != null) {
                content.markFinished()
                throw NullPointerException()
            }
            loadQueue.add(WeakReference(container))
            // With banners disabled, the view stays queued but gets error 1002 at once, and no
            // request is made.
            if (!manager.isEnabled(AdType.Banner)) {
                container.notifyError(AdLoadError(1002))
                return
            }
            container.context?.let {
                contextHolder.reference = WeakReference(it)
            }
            if (state != 4.toByte()) {
                state = 0
            }
            requestAd()
            return
        }
        printLog(Log.WARN, typeName, ": Try load not match mediation manager")
    }

    fun cloneWithFloors(data: RemoteConfig, floors: FloatArray): BannerRequest2 {
        val newRequest = BannerRequest2(type, data, floors, placement)
        newRequest.manager = manager

        // Moves each live view, newest first, into the new request through tryLoad, so each one
        // triggers a requestAd there. This request is then disposed.
        do {
            val ref = if (loadQueue.isEmpty()) null else {
                loadQueue.removeLastOrNull()
            } ?: break
            ref.get()?.let { view ->
                newRequest.tryLoad(view, null)
            }
        } while (true)
        dispose()
        return newRequest
    }

}
