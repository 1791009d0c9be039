package com.alrebex.http

import com.alrebex.HttpConfig
import com.alrebex.rcommonlib.nohttp.NoHttp
import com.alrebex.rcommonlib.nohttp.RequestMethod
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.StringRequest

/** The SDK's calls to its hosts: GET with the params as the query, answered on the main thread. */
object RHttpHelper {
    var config: HttpConfig? = null
        private set

    fun initialize(config: HttpConfig) {
        this.config = config
    }

    fun getRequest(url: String?, params: Map<String, Any?>?, listener: RCustomResponseListener<String>) {
        val request = StringRequest(url, RequestMethod.GET)
        request.add(params)
        if (config?.isDebug() == true) android.util.Log.d("RXSDK", "GET $url $params")
        NoHttp.getRequestQueueInstance().add(0, request, listener)
    }
}
