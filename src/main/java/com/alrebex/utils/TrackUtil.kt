package com.alrebex.utils

import com.alrebex.rcommonlib.nohttp.NoHttp
import com.alrebex.rcommonlib.nohttp.RequestMethod
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.StringRequest

object TrackUtil {
    /** Fires a tracking link; its answer is not read. */
    fun trackUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        NoHttp.getRequestQueueInstance().add(0, StringRequest(url, RequestMethod.GET), object : RCustomResponseListener<String>() {})
    }
}
