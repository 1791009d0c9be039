package com.alrebex.cache.database.repository

import com.alrebex.cache.database.CacheDatabase
import com.alrebex.cache.database.entity.OfferBase

object OfferResourceRepository {
    private val dao get() = CacheDatabase.instance.offerResourceDao

    /** Counts one more showing of the offer's resource. */
    fun onOfferResourceShow(offer: OfferBase) = dao.updateResource(offer.offerId, offer.resourceId)
}
