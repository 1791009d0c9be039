/*
 * Bundles the context and SDK config with storages and usage-stats helpers, each created on first
 * access of its lazy value; the three storages share config.preferences.
 */
package app.campaign2

import android.content.Context
import app.campaign.AppUsageInfo
import tellalio.config.TellaLioConfig as SdkConfig
import tellalio.storage.AppCampaignsStorage
import tellalio.storage.AppUsageStorage
import tellalio.storage.InstalledAppsStorage

class AppServices(
    val context: Context,
    val config: SdkConfig
) {

    /**
     * Null until a caller assigns it; nothing here fills it.
     */
    var campaigns: List<AppUsageInfo>? = null

    private val sessionTracker = lazy { AppUsageStorage(context, config.preferences) }

    internal val rewardStore = lazy {
        AppCampaignsStorage(context, config.preferences)
    }

    private val campaignStore = lazy {
        InstalledAppsStorage(context, config.preferences)
    }

    private val usageStats = lazy {
        UsageStatsHolder(context)
    }

    private val usageStatsManager = lazy {
        UsageStatsLoader(context)
    }


    /**
     * Reading value builds the storage on the first call and returns that same instance
     * afterwards.
     */
    internal fun getCampaignStore(): InstalledAppsStorage {
        return campaignStore.value
    }

    internal fun getSessionTracker(): AppUsageStorage {
        return sessionTracker.value
    }

}
