/*
 * Holds one native icon offer and reports its events. trackImpression and the private click
 * tracker each send an SDK event and request a tracking URL taken from the offer. startOfferWall
 * records the click first, then opens the offer wall on the current activity with an OWConfig
 * built from the offer. onAdShowSuccess deletes the stored icon for the unit before passing the
 * event on to any listener. setOffer swaps in a refreshed offer, so later events and wall launches
 * use its URLs and parameters.
 */
package com.alrebex.ow.nativeicon

import android.util.Log
import com.alrebex.RContext
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferOWNativeIcon
import com.alrebex.cache.database.repository.OWNativeIconRepository
import com.alrebex.cache.database.repository.OWSettingRepository
import com.alrebex.out.RXAdInfo
import com.alrebex.out.ow.nativeicon.RXOWNativeIconEventListener
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.utils.TrackUtil

class NativeIconEventTracker(private val requestId: String, mNativeIconInfo: OfferOWNativeIcon) : RXOWNativeIconEventListener {

    /**
     * This is a var so setOffer can replace it after a refresh.
     */
    private var nativeIconInfo: OfferOWNativeIcon = mNativeIconInfo
    /**
     * Stays null until setListener is called, and onAdShowSuccess forwards nothing until then.
     */
    private var listener: RXOWNativeIconEventListener? = null

    private fun trackUnitClick() {
        sendOWAdEvent("ow_unit_click", nativeIconInfo.unitId, nativeIconInfo.imageCrid)
        TrackUtil.trackUrl(nativeIconInfo.unitNoticeUrl)
    }

    fun setListener(newListener: RXOWNativeIconEventListener) {
        listener = newListener
    }

    fun trackImpression() {
        sendOWAdEvent("ow_unit_impression", nativeIconInfo.unitId, nativeIconInfo.imageCrid)
        TrackUtil.trackUrl(nativeIconInfo.unitImpressionUrl)
    }

    override fun onAdShowSuccess(adInfo: RXAdInfo) {
        // The delete is called inside the log message, so it runs and its result is logged before
        // the listener is told.
        Log.i("Roulax_SDK", "native icon delete result ${OWNativeIconRepository.deleteNativeIcon(nativeIconInfo.unitId)}")
        listener?.onAdShowSuccess(adInfo)
    }

    fun setOffer(pNativeIconInfo: OfferOWNativeIcon) {
        nativeIconInfo = pNativeIconInfo
    }

    fun startOfferWall() {
        trackUnitClick()
        // Every argument is read from the current nativeIconInfo, so after setOffer the wall opens
        // with the refreshed impression URL and append params.
        TCESZZCaller.getInstance().startOfferWall(
            RContext.getInstance().activity,
            OWConfig(
                RXSDK.getAppID(),
                nativeIconInfo.unitId,
                14,
                nativeIconInfo.imageCrid,
                nativeIconInfo.offerWallImpressionUrl,
                nativeIconInfo.appendParams,
                OWSettingRepository.getSettingByUnitId()
            )
        )
    }
}
