package com.alrebex.tools.eventagent

import android.content.Context
import com.alrebex.track.RXEvent

/** The ad events: each names its unit, offer, template and request, through RXEvent. */
object REvent {
    var appId: String? = null
        private set

    fun init(context: Context, appId: String?) {
        this.appId = appId
    }
}

fun sendAdEvent(
    eventName: String,
    unitId: String,
    templateId: String?,
    offerId: String?,
    requestId: String,
    requestTimes: Int,
    errorMsg: String? = null,
    extend: Map<String, Any>? = null
) {
    val params = mutableMapOf<String, Any?>(
        "app_id" to REvent.appId,
        "unit_id" to unitId,
        "template_id" to templateId,
        "offer_id" to offerId,
        "request_id" to requestId,
        "req_times" to requestTimes,
        "error_msg" to errorMsg
    )
    extend?.let { params.putAll(it) }
    RXEvent.getInstance().sendEvent(eventName, params)
}
