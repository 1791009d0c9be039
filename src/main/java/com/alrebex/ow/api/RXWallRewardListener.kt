package com.alrebex.ow.api

/** Told when the offer wall user's reward total changes. */
interface RXWallRewardListener {
    fun onRewardChanged(userId: String, score: Long)
}
