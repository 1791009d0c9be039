/*
 * Reports a missing OW native module to its listener, wrapping AD_MISSING_AD_LIBRARY in a
 * one-element list as native failures require.
 */
package com.alrebex.core

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd

internal class OWNativeMissingLibraryCallback(
    private val listener: RXSdkAd.RXOWNativeAdListener,
    private val unitId: String
) : () -> Unit {
    override fun invoke() {
        listener.failure(
            RXAdInfo(unitId),
            arrayListOf(RXError.AD_MISSING_AD_LIBRARY)
        )
    }
}
