/*
 * Holds the UsageStatsManager system service, fetched lazily on first access.
 */
package app.campaign2

import android.app.usage.UsageStatsManager
import android.content.Context

class UsageStatsHolder(
    context: Context
) {

    private val usageStatsManager = lazy {
        context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    }

}
