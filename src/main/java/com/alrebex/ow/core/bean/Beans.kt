package com.alrebex.ow.core.bean

import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity

/** The answer to a reported step: the offer's state, its tasks (JSON) and the play times left. */
data class ReportStepBean(
    val offerId: String,
    val taskSchedule: Int,
    val taskStartTimestamp: Long,
    val offerStatus: Int,
    val taskLists: String,
    val myReward: Int,
    val taskAvailableTime: Long,
    val countdown: Long,
    val globalAvailableTime: Long
)

/** Today's play-time limits: the total left, when the day ends, and each offer's time left. */
data class TimeLimitBean(
    val totalTaskTime: Long,
    val taskDayEndTime: Long,
    val taskAvailableTimeList: List<TaskAvailableTimeBean>
)

data class TaskAvailableTimeBean(val offerId: Int, val taskPlayTime: Long)

/** A package whose installation is awaited until observeEndTime. */
data class PackageBean(val packageName: String, val observeEndTime: Long)

/** When an offer's app was last used (within a day), for filtering the discovery list. */
@Entity(tableName = "ow_filter_usage_stats")
class FilterUsageStats {
    @ColumnInfo(name = "campaign_id") var campaignId: String = ""
    @ColumnInfo(name = "package_name") var packageName: String = ""
    @ColumnInfo(name = "usage_time") var usageTime: Long = 0L

    fun parseFromDiscovery(item: DiscoveryItem, timeStamp: Long) {
        campaignId = item.offerId.toString()
        packageName = item.packageName
        usageTime = timeStamp
    }
}
