package com.alrebex.cache.database.repository

import com.alrebex.cache.database.CacheDatabase

/** How many ads each unit requested today (the count the ad requests carry). */
object RequestTimesRepository {
    private val dao get() = CacheDatabase.instance.requestTimesDao

    fun getRequestTimes(unitId: String): Int = dao.getRequestTimes(unitId)

    fun getHistoryTimes(unitId: String): Int = dao.getRequestTimes(unitId)

    fun updateRequestTimes(unitId: String): Int = dao.updateRequestTimes(unitId)
}
