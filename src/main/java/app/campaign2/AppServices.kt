package app.campaign2

import android.content.Context
import app.campaign.AppUsageInfo
import app.config.SdkConfig
import tellalio.storage.AppCampaignsStorage
import tellalio.storage.AppUsageStorage
import tellalio.storage.InstalledAppsStorage

class AppServices(
    private val context: Context,
    private val config: SdkConfig
) {

    /**
     * Starts null, and callers must handle the unset state.
     */
    var campaigns: List<AppUsageInfo>? = null

    /**
     * Each store is built on first access and shares config.preferences.
     */
    private val sessionTracker = lazy { AppUsageStorage(context, config.preferences) }

    private val rewardStore = lazy {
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
     * Each call returns the same cached instance for this AppServices.
     */
    fun getCampaignStore(): InstalledAppsStorage {
        return campaignStore.value
    }

    fun getSessionTracker(): AppUsageStorage {
        return sessionTracker.value
    }

}
