package app.rewards

import android.util.Log
import app.campaign.RewardAppData

/** The reward apps' package names arrived: kept for the session and handed on. */
class ResponseHandler internal constructor(
    private val manager: TellaLioManager,
    private val onApps: (List<String>?) -> Unit
) : (RewardAppData) -> Unit {
    override fun invoke(data: RewardAppData) {
        manager.getSessionState().config = data
        onApps(data.rewardAppIds)
    }
}

/** The reward apps could not be fetched: logged, and the step goes on without them. */
class AppSetIdCallback(private val onApps: (List<String>?) -> Unit) : (String) -> Unit {
    override fun invoke(message: String) {
        Log.w("[TellaLio] ", message)
        onApps(null)
    }
}
