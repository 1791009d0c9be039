package app.campaign2

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import app.campaign.ActivityEvent
import app.campaign.ActivityEventType
import app.campaign.AppUsageInfo

class UsageStatsLoader(
    private val context: Context
) {

    /**
     * Looked up on first access; the cast throws if the service is null.
     */
    private val usageStatsManager = lazy {
        context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    }

    /**
     * Adds the foreground time of info's app since its last aggregation, from the app's resume and
     * pause events; an app still in the foreground counts up to now. The result links info as next.
     */
    internal fun aggregate(info: AppUsageInfo, now: Long = System.currentTimeMillis()): AppUsageInfo {
        var total = info.totalTime
        var lastType = info.lastEventType
        var resumedAt = info.lastAggregationTs
        val entries = mutableListOf<ActivityEvent>()
        val events = usageStatsManager.value.queryEvents(info.lastAggregationTs, now)
        val event = UsageEvents.Event()
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event)
            val type = ActivityEventType.fromCode(event.eventType)
            if (event.packageName != info.packageName || type == ActivityEventType.None) continue
            if (type == ActivityEventType.Resumed) resumedAt = event.timeStamp
            else if (lastType == ActivityEventType.Resumed) total += event.timeStamp - resumedAt
            lastType = type
            entries += ActivityEvent(type, event.timeStamp)
        }
        if (lastType == ActivityEventType.Resumed) total += now - resumedAt
        return AppUsageInfo(info.id, info.packageName, info.startTs, now, lastType, total).also {
            it.entries = entries
            it.next = info
        }
    }
}
