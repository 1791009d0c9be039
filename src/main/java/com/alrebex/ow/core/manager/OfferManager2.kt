package com.alrebex.ow.core.manager

import com.alrebex.RContext
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.mvp.model.entity.OnGoingBean
import com.alrebex.rcommonlib.utils.SharedPreferencesUtil

/**
 * Tracks a per-user reward total in "ow_pref" under the user id followed by "_bl" and tells the
 * offer wall reward listener when it changes.
 */
object OfferManager2 {

    val rewardTotal: Long
        get() {
            val userId = TCESZZCaller.getInstance().getUserId()
            return SharedPreferencesUtil.getLong(
                RContext.getInstance().context, "ow_pref", "${userId}_bl", 0
            )
        }

    fun updateRewards(params: List<OnGoingBean>) {
        // Only a changed sum is saved and reported: with 50 stored and rewards of 20 and 40, the
        // total 60 is saved then passed to onRewardChanged, while a sum of 50 does nothing.
        val backTotal = params.sumOf { it.gainedReward.toLong() }
        if (backTotal != rewardTotal) {
            saveRewardTotal(backTotal)
            val user = TCESZZCaller.getInstance().getUserId()
            TCESZZCaller.getInstance().getOfferWallRewardListener()?.onRewardChanged(
                user,
                backTotal
            )
        }
    }

    private fun saveRewardTotal(value: Long) {
        val userId = TCESZZCaller.getInstance().getUserId()
        SharedPreferencesUtil.putLong(
            RContext.getInstance().context,
            "ow_pref",
            "${
                userId
            }_bl", value
        )
    }
}
