/*
 * Invoked by handleLoadFailure when the reward video loader cannot be found, telling its listener
 * AD_MISSING_AD_LIBRARY for the given unit id.
 */
package com.alrebex.core

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd

internal class RewardVideoMissingLibraryCallback(
    private val unitId: String,
    private val listener: RXSdkAd.RXRewardVideoAdListener
) : () -> Unit {
    override fun invoke() {
        listener.failure(
            RXAdInfo(unitId),
            RXError.AD_MISSING_AD_LIBRARY
        )
    }
}
