package app.campaign2

import android.app.usage.UsageStatsManager
import android.content.Context

class UsageStatsLoader(
    private val context: Context
) {

    /**
     * Looked up on first access; the cast throws if the service is null.
     */
    private val usageStatsManager = lazy {
        context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    }

}
