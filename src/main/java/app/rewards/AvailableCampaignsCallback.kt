/*
 * Builds the request for available campaigns as one MainThreadQueue step. Without a config it just
 * advances the queue; if the session already holds campaign data, it passes that to
 * AppRewardsUpdate, which takes over the advancer. Otherwise it merges the stored campaigns with
 * the usage sessions taken from the session tracker. It then sends per-app reward progress,
 * installed app ids, user info and device info through fetchAppCampaigns, whose answer goes to
 * CampaignsDataHandler and ResponseFilter, both sharing the same AppRewardsUpdate.
 */
package app.rewards

import android.util.Log
import app.campaign.AdvertiserApp
import app.campaign.AdvertiserAppsData
import app.campaign.AdvertiserReward
import app.campaign.AppCampaignsData
import app.campaign.AppRewardItem
import app.campaign.UserInfo
import app.campaign2.InverseFlagComparator
import app.campaign2.MainThreadQueue
import app.campaign2.QueueAdvancer
import tellalio.ads.AdvertisingIdProvider
import tellalio.util.StringUtils

internal class AvailableCampaignsCallback(private val manager: TellaLioManager) : MainThreadQueue.ResultListener {
    override fun onResult(advancer: QueueAdvancer) {
        Log.d("[TellaLio] ", "requesting available campaigns")
        if (manager.getConfig2() == null) {
            advancer()
            return
        }

        val appRewardsUpdate = AppRewardsUpdate(manager, advancer)

        val campaignState = manager.getSessionState()
        if (campaignState.data != null) {
            appRewardsUpdate(campaignState.data!!)
            return
        }

        val appServices = manager.rewardTrackManager

        // load campaigns from local.
        val campaignsData = appServices.rewardStore.value.readCampaigns()
        // The list is sorted before the write-back below, so the store keeps this order.
        val appsList = campaignsData?.campaigns?.sortedWith(InverseFlagComparator())
                ?: emptyList()

        // Draining the tracker here pairs with saveAppInfos further down, which writes the same
        // list back; a null result leaves the tracker untouched and gives no usages.
        val usages = appServices.getSessionTracker().getAppInfos()?.also {
            appServices.getSessionTracker().clear()
        } ?: emptyList()


        // The fifth value is this session's share of the time: a totalTime of 500 with a next of
        // 200 gives 300, and with no next it stays 500.
        val appRewardItems = usages.map { usage ->
            AppRewardItem(
                    usage.id,
                    usage.packageName,
                    usage.startTs,
                    usage.totalTime,
                    usage.totalTime - (usage.next?.totalTime ?: 0L),
                    ""
            )
        }
        // Keyed by package name, so if names repeat, the last usage wins.
        val appRewardItemsMap = appRewardItems.associateBy { it.packageName }

        val appsWithUsage = appsList.map { appItem ->
            appRewardItemsMap[appItem.appId]?.let { rewardItem ->
                appItem.fillRewardItem(rewardItem)
            }
            appItem
        }


        val installedAppIds = appServices.getCampaignStore().readFlags()?.keys?.toList()
                ?: emptyList()

        val advertiserApps =appsWithUsage.mapNotNull {
            val rewardItem = it.rewardItem ?: return@mapNotNull null
            val currentReward = rewardItem.currentReward ?: return@mapNotNull null
            // A campaign is skipped when it has no usage, no current reward, or a current reward
            // that is not found in rewardConfigs.
            val rewardIndex = it.rewardConfigs.indexOf(currentReward).takeIf { _index-> _index!= -1 }?: return@mapNotNull null
            // Points of all reward levels before the current one.
            val totalReward = it.rewardConfigs.slice(0 until rewardIndex).sumOf { rewardItem -> rewardItem.points }
            // With rewardConfigs points [10, 20, 30] and a current reward of level 3 at index 2,
            // this reports level 2 and totalReward 30; level 0 would give -1 and is clamped to 0
            // below.
            val rewardItemLevel = currentReward.level - 1
            AdvertiserApp(
                    it.appId, rewardItem.startTime,
                    AdvertiserReward(
                            if (rewardItemLevel < 0) 0 else rewardItemLevel,
                            (rewardItem.totalTime).toInt(),
                            totalReward
                    )
            )
        }


        appServices.rewardStore.value.writeCampaigns(AppCampaignsData(appsList))
        appServices.getSessionTracker().saveAppInfos(usages)
        // AppRewardsUpdate turns these into the reward items of the answered campaigns.
        appServices.campaigns = usages

        val appUsages = AdvertiserAppsData(
                installedAppIds,
                advertiserApps,
                UserInfo(
                        AdvertisingIdProvider.getAdvertisingId(appServices.context),
                        appServices.config.userId,
                        appServices.config.deviceId
                ),
                StringUtils.createDeviceInfo(appServices.context, appServices.config)
        )
        manager.networkManager.fetchAppCampaigns(appUsages, CampaignsDataHandler(manager, appRewardsUpdate), ResponseFilter(manager, appRewardsUpdate))
    }
}
