package com.velvovik.internal.mediation

import ads.AdSize
import ads.AdType
import android.content.Context
import com.velvovik.internal.ConsentFlow
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.MediationUnit

/** What a unit reports to: the waterfall or the auction of a format. */
interface MediationManager : ConsentFlow {
    val type: AdType
    val context: Context?

    /** The unit's request ended, loaded or not. */
    fun releaseAd(unit: MediationUnit)

    fun bannerSize(): AdSize? = null

    fun onShowFinished(agent: MediationAd) {}
}

/** Told when an agent's own load ends. */
interface MediationLoadListener {
    fun onLoadSuccess(agent: MediationAd)
    fun onLoadFailed(agent: MediationAd)
}

/**
 * The waterfall of a format: units sorted by price, requested one after the other from
 * [startLevel] until one loads.
 */
internal class WaterfallManager(
    override val type: AdType,
    @JvmField val waterfall: Array<MediationUnit>,
    private val startLevel: Int,
    @JvmField val request: MediationRequest
) : MediationManager {

    override val typeName: String get() = request.typeName

    override val context: Context? get() = request.getContext()

    /** Index of the unit being requested; the waterfall is done when it reaches the end. */
    var loadIndex = waterfall.size

    /** Times out the unit being requested. */
    val task = RequestTimeout()

    override fun bannerSize(): AdSize? = request.placement

    fun getLoadedAd(): MediationAd? =
        waterfall.firstOrNull { it is MediationAd && it.isAdCached() } as MediationAd?

    fun beginRequest(owner: MediationRequest) {
        if (getLoadedAd() != null) {
            loadIndex = waterfall.size
            owner.handleResponse()
            return
        }
        loadIndex = waterfall.indexOfFirst { it.networkInfo.level >= startLevel }.takeIf { it >= 0 } ?: 0
        loadNext()
    }

    private fun loadNext() {
        while (loadIndex < waterfall.size) {
            val unit = waterfall[loadIndex]
            if (unit.isRequestAllowed()) {
                loadUnit(unit)
                return
            }
            loadIndex++
        }
        request.handleResponse()
    }

    fun loadUnit(unit: MediationUnit) {
        if (!unit.isRequestAllowed()) return
        unit.manager = this
        task.startRequest(unit)
    }

    /** Puts a new unit of the same network in the place of a shown one. */
    fun replaceUnit(index: Int, adapter: MediationAdapter?) {
        val old = waterfall[index]
        waterfall[index] = NoRequestUnit(old.networkInfo, old.cpm)
        if (adapter == null) waterfall[index].statusCode = 71
    }

    override fun releaseAd(unit: MediationUnit) {
        if (!task.isUnitCurrent(unit)) return
        task.cancel()
        if (unit is MediationAd && unit.isAdCached()) {
            loadIndex = waterfall.size
            request.handleResponse()
        } else {
            loadIndex++
            loadNext()
        }
    }
}

/** Removes every element for which [predicate] holds. */
internal inline fun <T> MutableList<T>.removeAllIf(predicate: (T) -> Boolean) {
    val iterator = iterator()
    while (iterator.hasNext()) if (predicate(iterator.next())) iterator.remove()
}
