/*
 * Static facade that forwards reward, listener and user id calls to one RXWall, fetched from
 * TCESZZCaller.getInstance() on first use.
 */
package com.alrebex.ow.api

object RXWallApi {

    fun getUserRewarded(): Long {
        return getCaller().getUserRewarded()
    }

    fun setOfferWallRewardListener(rxWallRewardListener: RXWallRewardListener) {
        getCaller().setOfferWallRewardListener(rxWallRewardListener)
    }

    fun setUserId(userId: String) {
        getCaller().setUserId(userId)
    }

    /**
     * lazy with an initializer defaults to synchronized mode, so CallerProvider runs at most once.
     */
    private val callerLazy = lazy(CallerProvider)
    private fun getCaller(): RXWall {
        return callerLazy.value
    }

}

private object CallerProvider : () -> RXWall {
    override fun invoke(): RXWall {
        return TCESZZCaller.getInstance()
    }

}
