package com.velvovik.adapters.bigo

import sg.bigo.ads.api.Ad

/** A Bigo agent that holds the ad it loaded, whose bid the auction reads. */
internal interface BigoAdHolder {
    fun getLoadedAd(): Ad?
}
