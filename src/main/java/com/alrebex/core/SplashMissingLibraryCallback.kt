/*
 * Reports a missing splash module to the splash listener as AD_MISSING_AD_LIBRARY, tagged with the
 * requested unit id, when invoked by handleLoadFailure.
 */
package com.alrebex.core

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd

internal class SplashMissingLibraryCallback(
    private val listener: RXSdkAd.RXSplashAdListener,
    private val unitId: String
) : () -> Unit {
    override fun invoke() {
        listener.failure(
            RXAdInfo(unitId),
            RXError.AD_MISSING_AD_LIBRARY
        )
    }
}
