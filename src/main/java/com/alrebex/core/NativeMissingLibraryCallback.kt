/*
 * Reports a missing native module to the native listener, wrapping AD_MISSING_AD_LIBRARY in a
 * one-element list as native failures require.
 */
package com.alrebex.core

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd

internal class NativeMissingLibraryCallback(
    private val listener: RXSdkAd.RXNativeAdListener,
    private val unitId: String
) : () -> Unit {
    override fun invoke() {
        listener.failure(
            RXAdInfo(unitId),
            arrayListOf(RXError.AD_MISSING_AD_LIBRARY)
        )
    }
}
