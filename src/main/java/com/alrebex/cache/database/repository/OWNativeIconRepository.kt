package com.alrebex.cache.database.repository

import com.alrebex.cache.database.CacheDatabase
import com.alrebex.cache.database.entity.OfferOWNativeIcon

object OWNativeIconRepository {
    private val dao get() = CacheDatabase.instance.owNativeIconDao

    fun getNativeIconByUnitId(unitId: String): OfferOWNativeIcon? = dao.getNativeIconByUnitId(unitId)

    fun updateOrAddNativeIcon(icon: OfferOWNativeIcon) = dao.updateOrAddNativeIcon(icon)

    fun deleteNativeIcon(unitId: String): Boolean = dao.deleteNativeIcon(unitId)
}
