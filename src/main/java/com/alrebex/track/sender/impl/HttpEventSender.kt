/*
 * Sends one tracked event as a POST request to a fixed analytics endpoint. send first lets the
 * base class delete the event from the repository. It then builds the request from the event's
 * common params, the device advertising id, a JSON message, and the event's timestamp, user id and
 * re id. The request goes to the async executor with a listener that ignores the response.
 * buildMessage turns the event name and its custom params into the message string.
 */
package com.alrebex.track.sender.impl

import com.alrebex.RContext
import com.alrebex.rcommonlib.nohttp.RequestMethod
import com.alrebex.rcommonlib.nohttp.rest.AsyncRequestExecutor
import com.alrebex.rcommonlib.nohttp.rest.StringRequest
import com.alrebex.rcommonlib.utils.DeviceUtil
import com.alrebex.track.event.Event
import com.alrebex.track.sender.EventSender
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class HttpEventSender : EventSender() {

    override fun getUrl(): String {
        return "https://sdk-stat.tracker.example/sdk_analytics"
    }

    override fun send(pEvent: Event, pUrl: String) {
        // The event is removed before the request is even built, so it is not kept for a retry,
        // whatever the outcome.
        super.send(pEvent, pUrl)
        val request = StringRequest(pUrl, RequestMethod.POST)
        request.add(pEvent.commonParams)
        request.set("adid", DeviceUtil.getGaid(RContext.getInstance().context))
        request.add("message", buildMessage(pEvent))
        request.add("time_stamp", pEvent.timeStamp)
        request.add("user_id", pEvent.userId)
        request.add("re_id", pEvent.reId)
        AsyncRequestExecutor.execute(0, request, EmptyResponseListener())
    }

    /**
     * Wraps the event as a one-element array whose single entry holds the event name under "key"
     * and the params object under "value". The params object is stored as a string, so it ends up
     * nested as escaped text. Example: name open with params {a=1} gives
     * [{"key":"open","value":"{\"a\":1}"}].
     */
    private fun buildMessage(event: Event): String {

        val json = JSONObject()
        val customParams = event.customParams
        // A JSONException from put is only printed; keys added before it stay in the message.
        try {
            if (customParams.isNotEmpty()) {
                for (key in customParams.keys) {
                    json.put(key, customParams[key])
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val finalJson = JSONObject()
        finalJson.put("key", event.eventName)
        finalJson.put("value", json.toString())

        val array = JSONArray()
        array.put(finalJson)
        return array.toString()
    }
}
