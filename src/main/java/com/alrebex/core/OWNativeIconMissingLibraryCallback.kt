/*
 * Invoked by handleLoadFailure when the OW native icon loader class is absent, telling its
 * listener AD_MISSING_AD_LIBRARY for the unit id.
 */
package com.alrebex.core

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd

internal class OWNativeIconMissingLibraryCallback(
    private val unitId: String,
    private val listener: RXSdkAd.RXOWNativeIconAdListener
) : () -> Unit {
    override fun invoke() {
        listener.failure(
            RXAdInfo(unitId),
            RXError.AD_MISSING_AD_LIBRARY
        )
    }
}
