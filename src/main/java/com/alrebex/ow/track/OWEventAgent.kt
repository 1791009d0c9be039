/*
 * Sends tracking events through RXEvent. Both overloads assemble one parameter map from the unit
 * keys, the Tinsot ruid and the CommonParamsProvider state, and the second also adds caller
 * extras. A failing getRuId simply leaves tinsot_ruid out.
 */
package com.alrebex.ow.track

import android.text.TextUtils
import com.alrebex.ow.core.manager.CommonParamsProvider
import com.alrebex.track.RXEvent
import com.tinsot.TinsotSDK

fun sendOWAdEvent(
    eventName: String,
    unitId: String?,
    unitResourceId: String? = null
) {
    val rxEvent = RXEvent.getInstance()
    val params = mutableMapOf<String, Any?>()
    // TextUtils.isEmpty treats null and empty alike, so blank ids leave the key out of the map
    // entirely.
    if (!TextUtils.isEmpty(unitId)) {
        params["unit_id"] = unitId
    }
    if (!TextUtils.isEmpty(unitResourceId)) {
        params["unit_resource_id"] = unitResourceId
    }
    try {
        val ruid = TinsotSDK.getRuId()
        params["tinsot_ruid"] = ruid
    } catch (e: Throwable) {

    }
    params.putAll(CommonParamsProvider.getStateParams())
    rxEvent.sendEvent(eventName, params)
}

fun sendOWAdEvent(
    eventName: String,
    unitId: String? = null,
    resourceKey: String? = null,
    params: Map<String, Any>
) {
    val rxEvent = RXEvent.getInstance()
    val eventParams = mutableMapOf<String, Any?>()
    if (!TextUtils.isEmpty(unitId)) {
        eventParams["unit_id"] = unitId
    }
    if (!TextUtils.isEmpty(resourceKey)) {
        eventParams["unit_resource_id"] = resourceKey
    }
    // Caller entries are copied after the unit keys, so a unit_id or unit_resource_id inside
    // params replaces the one built from the arguments.
    for (key in params.keys) {
        eventParams[key] = params[key]
    }
    try {
        val ruid = TinsotSDK.getRuId()
        eventParams["tinsot_ruid"] = ruid
    } catch (e: Throwable) {

    }
    // State parameters go in last and overwrite any key of the same name set above, including
    // caller extras and tinsot_ruid.
    eventParams.putAll(CommonParamsProvider.getStateParams())
    rxEvent.sendEvent(eventName, eventParams)
}
