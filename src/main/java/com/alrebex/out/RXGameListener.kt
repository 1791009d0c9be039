package com.alrebex.out

/** Told when an H5 game behind an ad is shown and when it starts. */
interface RXGameListener {
    fun onGameShow(adInfo: RXAdInfo)
    fun onGameStart(adInfo: RXAdInfo)
}
