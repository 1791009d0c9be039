package demandonly

import com.ironsource.mediationsdk.logger.IronSourceError
import com.velvovik.mediation.MediationAd

/**
 * IronSource's demand-only ads answer one listener per format by instance id: this keeps the
 * agent of each instance. [format] is the format flag.
 */
abstract class DemandOnlyAgentRegistry(val format: Int) {
    val agents = HashMap<String, MediationAd>()

    /** False when another agent already loads this instance. */
    fun register(agent: MediationAd): Boolean {
        val current = agents[agent.placementId]
        if (current != null && current != agent) {
            agent.onAdFailedToLoad("Instance already used", 0, 5000)
            return false
        }
        agents[agent.placementId] = agent
        return true
    }

    fun unregister(agent: MediationAd) {
        if (agents[agent.placementId] == agent) agents.remove(agent.placementId)
    }

    fun notifyLoadFailed(instanceId: String, error: IronSourceError) {
        val code = if (error.errorCode == 509 || error.errorCode == 1158) 3 else 0
        agents.remove(instanceId)?.onAdFailedToLoad(error.errorMessage, code)
    }

    fun notifyShowFailed(instanceId: String, error: IronSourceError) {
        agents[instanceId]?.onAdFailedToShow(Exception(error.errorMessage))
    }
}
