package com.alrebex.cache.database.repository

import com.alrebex.cache.database.CacheDatabase
import com.alrebex.cache.database.entity.OfferInteractive

object InteractiveRepository {
    private val dao get() = CacheDatabase.instance.interactiveDao

    fun cacheOffer(offer: OfferInteractive) = dao.cacheOffer(offer)

    fun getOfferByUnitId(unitId: String): OfferInteractive? = dao.getByUnitId(unitId)

    fun deleteCacheOffer(unitId: String) = dao.deleteByUnitId(unitId)
}
