/*
 * Starts native icon loads: each call builds a fresh NativeIconLoadController and runs its load on
 * a ThreadPoolManage sub-thread, off the caller's thread.
 */
package com.alrebex.ow.nativeicon

import com.alrebex.out.RXSdkAd
import com.alrebex.out.RXSdkAdWrapper
import com.alrebex.rcommonlib.tools.ThreadPoolManage

/**
 * Offer-wall native icon loader.
 */
class SdkOWNativeIconLoader : RXSdkAdWrapper() {

    override fun loadOWNativeIcon(
        unitId: String,
        adListener: RXSdkAd.RXOWNativeIconAdListener
    ) {
        ThreadPoolManage.runOnSubThread {
            NativeIconLoadController(unitId, adListener).load()
        }
    }
}
