/*
 * Receives the native icon load result for an ElreRoInitializer. On success it stores the icon and
 * marks the owner ready; on failure it asks the owner to retry loading.
 */
package app.elrero

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.out.ow.nativeicon.RXOWNativeIcon

class NativeIconAdListener(val owner: ElreRoInitializer) :
    RXSdkAd.RXOWNativeIconAdListener {
    override fun success(adInfo: RXAdInfo, nativeIconAd: RXOWNativeIcon) {
        owner.nativeIcon = nativeIconAd
        owner.setReadyState()
    }

    override fun failure(adInfo: RXAdInfo, error: RXError) {
        owner.retryLoading()
    }
}
