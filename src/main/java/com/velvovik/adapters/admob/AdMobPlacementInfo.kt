/*
 * Placement metadata for AdMob with price accuracy 2, no ad type and a CPM that is always 0.0.
 */
package com.velvovik.adapters.admob

import ads.AdType
import com.velvovik.mediation.MediationPlacement
import com.velvovik.mediation.PlacementInfo

class AdMobPlacementInfo(placementId: String) : MediationPlacement(placementId, "AdMob"), PlacementInfo {

    init {
        setPriceAccuracy(2)
    }

    override fun getAdType(): AdType {
        return AdType.None
    }

    override fun getCpm(): Double {
        return 0.0
    }
}
