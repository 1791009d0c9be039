package adapterutil

import com.velvovik.mediation.MediationAd
import org.json.JSONObject
import sg.bigo.ads.api.AdError

/** What the Bigo agents share: the request extras and the mapping of Bigo's errors. */
object AdErrorReporter {

    /** The mediation's name and version, as Bigo wants them with each request. */
    fun createExt(): String = JSONObject().put("mediationName", "CAS").put("mediationVersion", "3.5.6").toString()

    /** Bigo's codes: 1000 invalid request, 1001 no fill, 1002 network, 1004 timeout. */
    fun handleError(agent: MediationAd, error: AdError) {
        val code = when (error.code) {
            1000 -> 6
            1001 -> 3
            1002 -> 2
            1004 -> 4
            else -> 0
        }
        agent.onAdFailedToLoad(error.message, code)
    }
}
