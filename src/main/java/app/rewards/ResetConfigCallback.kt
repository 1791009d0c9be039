/*
 * Drops all cached campaign state from the session, installs a new config holder and config, and
 * then advances the queue.
 */
package app.rewards

import app.campaign2.MainThreadQueue
import app.campaign2.QueueAdvancer
import tellalio.config.TellaLioConfig
import tellalio.holder.ConfigHolder as ConfigLoader

internal class ResetConfigCallback(private val holder: ConfigLoader, private val config: TellaLioConfig, private val manager: TellaLioManager) : MainThreadQueue.ResultListener {
    override fun onResult(advancer: QueueAdvancer) {
        with (manager.getSessionState()) {
            data          = null
            this.config   = null
            campaigns     = null
            // Clearing the live list makes activeConsent emit null before the new config rebuilds
            // the services.
            liveData.value.value = null
        }
        manager.configHolder = holder
        // Assigning config rebuilds the services and API client through the observer in
        // TellaLioManager.
        manager.config       = config
        advancer()
    }
}
