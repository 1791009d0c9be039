/*
 * Response listener with empty start, success, failure and finish callbacks, so a request that
 * uses it goes out with its result ignored.
 */
package com.alrebex.track.sender.impl

import com.alrebex.rcommonlib.nohttp.rest.OnResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response

class EmptyResponseListener : OnResponseListener<String> {
    override fun onStart(what: Int) {

    }

    override fun onSucceed(what: Int, response: Response<String>?) {

    }

    override fun onFailed(what: Int, response: Response<String>?) {

    }

    override fun onFinish(what: Int) {

    }

}
