package helpers

import com.bytedance.sdk.openadsdk.api.PangleAd
import com.velvovik.adapters.pangle.PangleAdProvider
import com.velvovik.mediation.MediationAd

/** What the Pangle agents share: the mapping of Pangle's errors and the loaded ad. */
object AdErrorReporter {

    /** Pangle's codes: 20001 no fill, 40000-40999 request errors, others internal. */
    fun handleLoadError(agent: MediationAd, code: Int, message: String?) {
        val reason = when (code) {
            20001 -> 3
            in 40000..40999 -> 6
            else -> 0
        }
        agent.onAdFailedToLoad(message ?: "Error $code", reason)
    }

    /** Keeps a loaded ad on the agent; false (reported as a failure) when there is none. */
    fun handleLoadedAd(agent: MediationAd, ad: PangleAd?): Boolean {
        if (ad == null) {
            agent.onAdFailedToLoad("Loaded ad is null", 0)
            return false
        }
        (agent as PangleAdProvider).pangleAd = ad
        return true
    }
}
