package app.rewards

import android.util.Log
import app.campaign.AppCampaignsData
import app.campaign.AppRewardItem
import app.campaign.AppsRewardTrackData
import app.campaign.RewardTrackResponse
import app.campaign.UserInfo
import app.campaign2.InverseFlagComparator
import app.campaign2.QueueAdvancer
import tellalio.ads.AdvertisingIdProvider
import tellalio.util.StringUtils

/**
 * Applies a campaign list: the usage reported with it (the services' pending entries) fills each
 * campaign's reward item, newly completed levels go to the reward backend, and RewardFilterCallback
 * publishes the list and the approved rewards. The queue advances once at the end.
 */
internal class AppRewardsUpdate(private val manager: TellaLioManager, val advancer: QueueAdvancer) : (AppCampaignsData) -> Unit {
    override fun invoke(data: AppCampaignsData) {
        val services = manager.rewardTrackManager
        val campaigns = data.campaigns?.sortedWith(InverseFlagComparator()) ?: emptyList()
        val byApp = campaigns.associateBy { it.appId }
        val rewards = services.campaigns.orEmpty().mapNotNull { usage ->
            val campaign = byApp[usage.packageName] ?: return@mapNotNull null
            AppRewardItem(usage.id, usage.packageName, usage.startTs, usage.totalTime, usage.totalTime - (usage.next?.totalTime ?: 0L))
                .also { campaign.fillRewardItem(it) }
        }
        val completed = rewards.filter { it.completedLevels.isNotEmpty() }
        val response = AppCampaignsData(campaigns)
        val onComplete = {
            manager.listener?.onComplete()
            advancer()
        }
        if (completed.isEmpty()) {
            RewardFilterCallback(manager, response, arrayListOf(), onComplete)(emptyList())
            return
        }
        val trackData = AppsRewardTrackData(
            completed,
            UserInfo(AdvertisingIdProvider.getAdvertisingId(services.context), services.config.userId, services.config.deviceId),
            StringUtils.createDeviceInfo(services.context, services.config)
        )
        manager.networkManager.trackAppRewards(trackData, { result ->
            val answer = result as RewardTrackResponse
            val approved = completed.filter { answer.approvedPackages.orEmpty().contains(it.packageName) }
            val blocked = completed.filter { answer.blockedPackages.orEmpty().contains(it.packageName) }
            RewardFilterCallback(manager, response, ArrayList(approved), onComplete)(blocked)
        }) { message ->
            Log.w("[TellaLio] ", message)
            manager.listener?.onError(message)
            RewardFilterCallback(manager, response, arrayListOf(), onComplete)(null)
        }
    }
}

/** Success of the campaigns request: the list is kept as the local campaigns and applied. */
internal class CampaignsDataHandler(private val manager: TellaLioManager, private val update: AppRewardsUpdate) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val data = result as AppCampaignsData
        manager.rewardTrackManager.rewardStore.value.writeCampaigns(data)
        update(data)
    }
}

/** Failure of the campaigns request: logged and reported; the shown list stays as it was. */
internal class ResponseFilter(private val manager: TellaLioManager, private val update: AppRewardsUpdate) : (String) -> Unit {
    override fun invoke(message: String) {
        Log.w("[TellaLio] ", message)
        manager.listener?.onError(message)
        update.advancer()
    }
}
