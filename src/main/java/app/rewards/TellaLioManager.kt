/*
 * Holds the process-wide state that the reward callbacks share: the config, the services and API
 * client built from it, the session state and the MainThreadQueue. Callbacks check getConfig2
 * first and do nothing while it is null, because the lateinit services exist only after a non-null
 * config has been assigned. The session's campaign list also feeds activeConsent for the campaign
 * screen.
 */
package app.rewards

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.campaign.AppItem
import com.fentavio.tellalio.ui.ConsentItem
import tellalio.util.StringUtils
import app.campaign2.AppServices
import app.campaign2.CampaignApiClient
import app.campaign2.MainThreadQueue
import app.rewards2.RewardCallback
import tellalio.config.TellaLioConfig
import tellalio.holder.ConfigHolder
import tellalio.storage.CampaignState
import kotlin.properties.Delegates

class TellaLioManager(val context: Context) {
    internal var configHolder: ConfigHolder? = null
    /**
     * Reading this or rewardTrackManager before any non-null config has been assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var networkManager      : CampaignApiClient
    lateinit var rewardTrackManager: AppServices

    /** The host app's receiver of tracked rewards, errors and completed updates. */
    var listener: RewardCallback? = null

    private val sessionState: Lazy<CampaignState> = lazy { CampaignState() }
    private val scheduler   : Lazy<MainThreadQueue> = lazy { MainThreadQueue() }

    /**
     * Each non-null assignment replaces both objects; assigning null keeps the previous ones.
     */
    internal var config: TellaLioConfig? by Delegates.observable<TellaLioConfig?>(null) { _, _, _config ->
        if (_config != null) {
            rewardTrackManager = AppServices(
                context,
                _config
            )

            networkManager =
                CampaignApiClient(
                    context,
                    _config
                )
        }
    }

    /**
     * What the campaign screen shows, from the session's campaign list: claimed (pinned) campaigns
     * are the tasks, the others the offers.
     */
    internal val activeConsent: LiveData<ConsentItem?> by lazy {
        // A null list maps to a null ConsentItem, and the usage-stats permission is checked again
        // for each emitted list.
        Transformations.map(getSessionState().liveData.value) { campaigns ->
            @Suppress("UNCHECKED_CAST")
            (campaigns as List<AppItem>?)?.let { list ->
                ConsentItem(list.filter { it.pinned }, list.filterNot { it.pinned }, StringUtils.hasUsageStatsPermission(context))
            }
        }
    }

    internal fun getConfig2()     : TellaLioConfig? = config
    internal fun getScheduler()      : MainThreadQueue  = scheduler.value
    internal fun getSessionState(): CampaignState = sessionState.value

    companion object {
        private var instance: TellaLioManager? = null

        /**
         * The first call stores an instance built on the application context; later calls return
         * that instance and ignore their own context.
         */
        fun getInstance(context: Context): TellaLioManager = with (instance) {
            if (this != null)
                this
            else {
                TellaLioManager(context.applicationContext).apply { instance = this }
            }
        }
    }
}
