/*
 * Groups the loaded campaign data, the reward config and the item list with a LiveData that is
 * created only on first access.
 */
package tellalio.storage

import androidx.lifecycle.MutableLiveData
import app.campaign.AppCampaignsData
import app.campaign.AppRewardItem
import app.campaign.RewardAppData

internal class CampaignState {
    val liveData = lazy { MutableLiveData<Any?>() }
    var data: AppCampaignsData? = null
    var config: RewardAppData? = null
    var campaigns: List<AppRewardItem>? = null
}
