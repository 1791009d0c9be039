/*
 * Declares the offer wall contract: cached setting, reward listener, user id, launching the wall
 * and reading the user's rewarded total.
 */
package com.alrebex.ow.api

import android.content.Context
import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.ow.entity.OWConfig

interface RXWall {
    fun getOWSetting(): OWSetting?

    fun getOfferWallRewardListener(): RXWallRewardListener?

    fun setOfferWallRewardListener(listener: RXWallRewardListener)

    fun getUserId(): String

    fun setUserId(userId: String)

    fun startOfferWall(context: Context, config: OWConfig)

    fun getUserRewarded(): Long
}
