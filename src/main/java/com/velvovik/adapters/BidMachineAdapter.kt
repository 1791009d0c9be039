/*
 * Connects the BidMachine SDK to the mediation layer: it builds bid requests, then configures and
 * starts the SDK. initBidding filters the requested format, looks up a price ID in the parsed
 * placement settings and returns a banner, interstitial or rewarded request. It also records the
 * SSP id from those settings into the shared sspId field, which initMain later passes to
 * BidMachine.initialize. initMain applies debug logging and privacy, then test mode and targeting,
 * and only then starts the SDK. The SDK's InitializationCallback comes back to this object and is
 * forwarded to the base onInitialized.
 */
package com.velvovik.adapters

import ads.AdSize
import com.velvovik.adapters.bidmachine.BidMachineBannerRequest
import com.velvovik.adapters.bidmachine.BidMachineInterstitialRequest
import com.velvovik.adapters.bidmachine.BidMachineRewardedRequest
import com.velvovik.internal.mediation.LoadInfo
import com.velvovik.internal.services.AppContext
import com.velvovik.internal.services.CASServices
import com.velvovik.internal.services.ConsentSettings
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.PrivacySettings
import com.velvovik.mediation.bidding.BidAdRequest
import io.bidmachine.BidMachine
import io.bidmachine.InitializationCallback
import io.bidmachine.TargetingParams
import io.bidmachine.nativead.view.VideoPlayerActivity

class BidMachineAdapter : MediationAdapter("BidMachine"), InitializationCallback {

    /**
     * Holds the last SSP id seen in placement settings; if initMain runs before any initBidding
     * call stored one, 0 is sent to initialize.
     */
    private var sspId = 0

    override val adapterVersion = "2.4.0.0"

    override fun getNetworkClass() = VideoPlayerActivity::class

    override val requiredVersion = "2.4.0"

    override val versionAndVerify: String
        get() = getConstValue("io.bidmachine.BidMachine", "VERSION")

    override fun supportBidding(): Int = 1031

    override fun initBidding(format: Int, info: AdRequestData, adSize: AdSize?): BidAdRequest? {
        // Any format with the 8 bit set, and format 64, get no bid request.
        if ((format and 8) == 8) return null
        if (format == 64) return null
        // The placement key names the settings entry that holds the price ID; if there is no key,
        // or that entry is missing or empty, no request is made.
        val token = AdRequestData.getPlacementKey(info, "rtb", format, adSize, false) ?: return null
        val settings = (info as LoadInfo).parsedSettings
        val priceID = settings.optString(token)
        if (priceID.isNullOrEmpty()) return null
        // Keeps the previous value when the settings have no "sspId" entry.
        sspId = settings.optInt("sspId", sspId)
        // Only formats 1, 2 and 4 get a request; for example, format 16 passes the checks above
        // but still returns null here.
        return when (format) {
            1 -> BidMachineBannerRequest(priceID, info)
            2 -> BidMachineInterstitialRequest(priceID, info)
            4 -> BidMachineRewardedRequest(priceID, info)
            else -> null
        }
    }

    override fun initMain() {
        // Logging and privacy flags are set before initialize below, so the SDK starts with them
        // already in place.
        onDebugModeChanged(CASServices.debugMode)
        onUserPrivacyChanged(getPrivacySettings())

        if (isDemoAdMode()) {
            BidMachine.setTestMode(true)
        }

        val params = TargetingParams()
        val userID = getUserID()
        if (userID.isNotEmpty()) {
            params.setUserId(userID)
        }
        // Passes null for location explicitly rather than leaving it unset.
        params.setDeviceLocation(null)

        // Detects a Unity host only by whether the UnityPlayer class can be loaded; any failure to
        // load means not Unity.
        val isUnity = runCatching { Class.forName("com.unity3d.player.UnityPlayer") }.isSuccess
        if (isUnity) {
            params.setFramework("unity")
        }

        BidMachine.setTargetingParams(params)

        // Passing this as the callback routes the SDK's completion to onInitialized below.
        BidMachine.initialize(getContextService().getContext(),
            sspId.toString(), this
        )
    }

    override fun isInitialized(): Boolean {
        return BidMachine.isInitialized()
    }

    override fun onDebugModeChanged(enabled: Boolean) {
        BidMachine.setLoggingEnabled(enabled)
    }

    override fun onInitialized() {
        onInitialized(null)
    }

    override fun onUserPrivacyChanged(privacy: PrivacySettings) {
        // Throws ClassCastException if the settings are not ConsentSettings.
        privacy as ConsentSettings
        val coppa = privacy.coppa("BidMachine")
        // When no COPPA value is returned for this network, the SDK's current COPPA setting is
        // left unchanged.
        coppa?.let {
            BidMachine.setCoppa(it)
        }

        BidMachine.setSubjectToGDPR(privacy.gdprApplies())

        // The consent config is only updated when a consent string exists; the GDPR flag above is
        // always set.
        val consent = privacy.gdprConsent("BidMachine")
        consent?.let {
            BidMachine.setConsentConfig(it, null)
        }

        BidMachine.setUSPrivacyString(privacy.usPrivacy("BidMachine"))
    }
}
