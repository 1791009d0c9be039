/*
 * Stores, reads, updates and deletes OfferICA rows through the FreezaDao helpers, keyed by
 * offer_id or filtered on invalid_time. Each query passes its values in a lambda, in the same
 * order as the @Parameter-annotated arguments that name their columns, and the invalid_time
 * queries also pass an operator lambda.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferICA
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class IcaDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    fun addOfferIca(offerICA: OfferICA) {
        insert(offerICA)
    }

    fun deleteOfferIcaByOfferId(
        @Parameter(columnName = "offer_id") offerId: String
    ) {
        delete(OfferICA::class.java, { arrayOf(offerId) }, null)
    }

    fun getOfferIcaByOfferId(
        @Parameter(columnName = "offer_id") offerId: String
    ): OfferICA? {
        // The limit of 1 means only the first matching row is read, and the result is turned into
        // null when nothing matches.
        val list = select(OfferICA::class.java, { arrayOf(offerId) }, null, null, 1)
        return if (list.isNotEmpty()) list[0] else null
    }

    fun getInvalidOfferIcaAll(
        @Parameter(columnName = "invalid_time") invalidTime: Long = System.currentTimeMillis()
    ): List<OfferICA> {
        // Compares invalid_time with the > operator against the given time, which defaults to the
        // current clock.
        return select(
            OfferICA::class.java, { arrayOf(invalidTime) },
            { arrayOf(">") }, null, null
        )
    }

    fun updateOfferIcaByOfferId(
        offerICA: OfferICA, @Parameter(columnName = "offer_id") offerId: String = offerICA.offerId
    ) {
        update(offerICA, { arrayOf(offerId) }, null)
    }

    /**
     * With the default 0L and the != operator, this returns every row whose invalid_time holds a
     * value other than 0.
     */
    fun getRemoveAdsOffer(@Parameter(columnName = "invalid_time") invalidTime: Long = 0L): List<OfferICA> {
        return select(OfferICA::class.java, { arrayOf(invalidTime) }, { arrayOf("!=") }, null, null)
    }
}
