// Replacement for Vungle's OpenRTB bidder (rtb.ads.vungle.com): POST /bid/t/{endpoint} with an
// OpenRTB request. It bids [price] on the first impression when that is at least the impression's
// floor and the request carries a Vungle bid token; otherwise it answers 204 (no bid).
package velvovikserver

import org.json.JSONArray
import org.json.JSONObject
import server.ReplacementHosts

class VungleBidder(var price: Double = 0.0) {
    /** The endpoints bid requests were sent to, in order. */
    val endpoints = ArrayList<String>()

    fun install(hosts: ReplacementHosts = ReplacementHosts.start()): VungleBidder {
        hosts.route(HOST, "/bid/t/") { call -> answer(call) }
        return this
    }

    private fun answer(call: ReplacementHosts.Call): ReplacementHosts.Reply {
        if (call.method != "POST") return ReplacementHosts.Reply.status(405)
        endpoints += call.path.removePrefix("/bid/t/")
        val request = runCatching { JSONObject(call.body) }.getOrNull()
            ?: return ReplacementHosts.Reply.status(400)
        val imp = request.optJSONArray("imp")?.optJSONObject(0) ?: return ReplacementHosts.Reply.status(400)
        val token = imp.optJSONObject("ext")?.optJSONObject("vungle")?.optString("bid_token").orEmpty()
        if (token.isEmpty() || price <= 0.0 || price < imp.optDouble("bidfloor", 0.0)) {
            return ReplacementHosts.Reply.status(204)
        }
        val bid = JSONObject()
            .put("id", request.optString("id") + "-1")
            .put("impid", imp.optString("id"))
            .put("price", price)
            .put("adm", "{\"placement\":\"${imp.optString("tagid")}\"}")
        val seat = JSONObject().put("seat", "vungle").put("bid", JSONArray().put(bid))
        return ReplacementHosts.Reply.json(JSONObject().put("id", request.optString("id"))
            .put("seatbid", JSONArray().put(seat)).toString())
    }

    companion object {
        const val HOST = "rtb.ads.vungle.com"
    }
}
