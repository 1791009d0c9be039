package errors

import com.velvovik.mediation.MediationAd
import com.vungle.ads.VungleError
import io.bidmachine.utils.BMError

/** Maps the load and show errors of BidMachine and Vungle agents. */
object AdErrorReporter {

    /** BidMachine's codes: 103 no fill, 100 no connection, 102 timeout. */
    fun reportLoadError(agent: MediationAd, error: BMError) {
        val code = when (error.code) {
            103 -> 3
            100 -> 2
            102 -> 4
            else -> 0
        }
        agent.onAdFailedToLoad(error.message, code)
    }

    fun reportShowError(agent: MediationAd, error: BMError) {
        agent.onAdFailedToShow(Exception(error.message))
    }

    /** Vungle's codes: 10001 no serve, 10003 no connection, 10004 timeout. */
    fun reportLoadError(agent: MediationAd, error: VungleError) {
        val code = when (error.code) {
            10001 -> 3
            10003 -> 2
            10004 -> 4
            else -> 0
        }
        agent.onAdFailedToLoad(error.errorMessage, code)
    }
}
