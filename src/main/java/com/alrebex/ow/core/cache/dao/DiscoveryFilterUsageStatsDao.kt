/*
 * Caches FilterUsageStats per campaign id and reads back the entries used within the last day. The
 * upsert selects by campaign_id, inserts when nothing matches and otherwise updates keyed on the
 * same id. The time query compares the usage_time column against a cutoff.
 */
package com.alrebex.ow.core.cache.dao

import com.alrebex.ow.core.bean.FilterUsageStats
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class DiscoveryFilterUsageStatsDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    private fun queryByCampaignId(@Parameter(columnName = "campaign_id")
                                  campaignId: String): List<FilterUsageStats> {
        return select(
            FilterUsageStats::class.java, { arrayOf(campaignId) }, null, null, null)
    }

    /**
     *  如果有则更新，如果没有则插入
     */
    fun addOrUpdateUsageStatsCache(filterUsageStats: FilterUsageStats,
                                   @Parameter(columnName = "campaign_id")
                                   campaignId: String = filterUsageStats.campaignId) {
        // The returned rows are used only to test emptiness; one or more matches lead to update.
        val results = queryByCampaignId(campaignId)
        if (results.isEmpty()) {
            insert(filterUsageStats)
        } else {
            update(filterUsageStats, { arrayOf(campaignId) }, null)
        }
    }

    /**
     * 查询24小时以内的使用统计
     * */
    fun getUsageStatsWithin24Hours(@Parameter(columnName = "usage_time")
                                   usageTime: Long = System.currentTimeMillis() - 24 * 60 * 60 * 1000): List<FilterUsageStats> {
        // The ">" operator keeps rows with usage_time strictly after the cutoff, so a row stamped
        // exactly 24 hours ago is excluded.
        return select(
            FilterUsageStats::class.java, { arrayOf(usageTime) }, { arrayOf(">") }, null, null)
    }


}
