package com.alrebex.ow.core.cache.repository

import com.alrebex.ow.core.bean.FilterUsageStats
import com.alrebex.ow.core.cache.CoreDatabase
import com.alrebex.ow.core.cache.dao.DiscoveryFilterUsageStatsDao

/**
 * 应用使用统计缓存 Repository。
 *
 * 封装 [DiscoveryFilterUsageStatsDao] 对 [FilterUsageStats] 的缓存访问。
 */
internal object UsageStatsRepository {

    /**
     * The DAO is looked up once, the first time this object is used. The 24-hour window for recent
     * stats is applied by the DAO query.
     */
    private val filterUsageStatsDao =
        CoreDatabase.getInstance().getDiscoveryFilterUsageStatsDao()

    /**
     * 查询最近 24 小时内的使用统计。
     *
     * @return 最近 24 小时内的 [FilterUsageStats] 列表。
     */
    fun getRecentUsageStats(): List<FilterUsageStats> =
        filterUsageStatsDao.getUsageStatsWithin24Hours()

    /**
     * 保存或更新使用统计缓存。
     *
     * @param filterUsageStats 待缓存的 [FilterUsageStats]。
     */
    fun saveUsageStats(filterUsageStats: FilterUsageStats) {
        // Callers pass whole stats objects; this repository changes nothing before handing them to
        // the DAO.
        filterUsageStatsDao.addOrUpdateUsageStatsCache(filterUsageStats)
    }
}
