/*
 * Marks a campaign as claimed and tells the other reward apps about it, as one MainThreadQueue
 * step. It records a zero-length usage event for the campaign and rewrites the stored list with a
 * pinned copy of the claimed campaign at the end. It then sends a block broadcast naming the
 * claimed app id to each reward app other than the host app. The reward app ids come from the
 * session config when present, otherwise from fetchAvailableApps.
 */
package app.rewards

import android.util.Log
import app.campaign.ActivityEventType
import app.campaign.AppCampaignsData
import app.campaign.AppItem
import app.campaign.AppUsageInfo
import app.campaign2.InverseFlagComparator
import app.campaign2.MainThreadQueue
import app.campaign2.QueueAdvancer
import com.fentavio.tellalio.TellaLioInstallReceiver

internal class ClaimCampaignCallback(private val manager: TellaLioManager, private val campaign: AppItem) : MainThreadQueue.ResultListener {
    override fun onResult(advancer: QueueAdvancer) {
        if (manager.getConfig2() == null) {
            advancer()
            return
        }

        val appServices = manager.rewardTrackManager
        val campaignsData = appServices.rewardStore.value.readCampaigns()
        val appsList      = campaignsData?.campaigns?.sortedWith(InverseFlagComparator()) ?: emptyList()
        // Every stored entry with the claimed appId is dropped before the copy is appended, so the
        // app ends up with exactly one entry.
        val otherCampaigns = appsList.filter { it.appId != campaign.appId }

        // Set claim flag
        val claimedCampaign = campaign.copy().apply { pinned = true }

        val unixTimeNow = System.currentTimeMillis()
        val activityEvent = AppUsageInfo(
            campaign.id,
            campaign.appId,
            unixTimeNow,
            unixTimeNow,
            ActivityEventType.None,
            0
        )
        appServices.getSessionTracker().saveAppInfo(activityEvent)

        appServices.rewardStore.value.writeCampaigns(AppCampaignsData(otherCampaigns + listOf(claimedCampaign)))

        // Runs for both the cached and the fetched path; a null list sends nothing but still
        // advances, and a failing broadcast is logged without stopping the rest.
        val handleResponse = { packageNames: List<String>? ->
            packageNames?.filter { it != manager.context.packageName }?.forEach { packageName ->
                try { TellaLioInstallReceiver.sendBlockBroadcast(manager.context, packageName, listOf(campaign.appId)) }
                    catch (exception: Exception) { Log.w("[TellaLio] ", "TellaLioInstallReceiver::sendPackageIds failed exception: ${exception.localizedMessage}") }
            }
            advancer()
        }

        val campaignState = manager.getSessionState()

        if (campaignState.config != null)
            handleResponse(campaignState.config!!.rewardAppIds)
         else
            manager.networkManager.fetchAvailableApps(ResponseHandler(manager, handleResponse), AppSetIdCallback(handleResponse))
    }
}
