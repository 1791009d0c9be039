/*
 * Declares the core database with four entity tables and hands out DAO objects that all work on
 * one shared helper instance. The instance is built once, when the companion is first initialized,
 * from the context held by RContext. That context must therefore be set before getInstance is
 * first called.
 */
package com.alrebex.ow.core.cache

import com.alrebex.RContext
import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.ow.core.bean.FilterUsageStats
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.cache.dao.AreaDomainDao
import com.alrebex.ow.core.cache.dao.DiscoveryFilterUsageStatsDao
import com.alrebex.ow.core.cache.dao.UnActionTaskDao
import com.alrebex.ow.core.cache.dao.UsageDao
import com.alrebex.rcommonlib.freeza.Freeza
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Database

@Database(
    name = "ow_core.db",
    version = 5,
    entities = [UnActionTask::class,
        UsageBean::class,
        AreaDomain::class,
        FilterUsageStats::class, ]
)
class CoreDatabase : FreezaDatabaseHelper() {

    companion object{
        private val instance: CoreDatabase = run {
            // The !! throws a NullPointerException if RContext has no context yet, which makes the
            // companion's initialization fail.
            val context = RContext.getInstance().getContext()!!
            Freeza.DatabaseBuilder(context).build(CoreDatabase::class.java)
        }

        fun getInstance(): CoreDatabase {
            return instance
        }
    }

    /**
     * Each call builds a new DAO object around this same helper.
     */
    fun getUnActionTaskDao() = UnActionTaskDao(this)

    fun getUsageDao() = UsageDao(this)

    fun getAreaDomainDao() = AreaDomainDao(this)
    
    fun getDiscoveryFilterUsageStatsDao() = DiscoveryFilterUsageStatsDao(this)
}
