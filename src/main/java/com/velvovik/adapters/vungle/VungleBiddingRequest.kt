/*
 * Builds and sends a JSON bid request for one Vungle placement, then turns the winning markup into
 * an ad. requestBid first checks configuration, connectivity, SDK state, the placement's format
 * and the bid token. It reports the first failure through onRequestFailed and stops there.
 * Otherwise it writes an OpenRTB-style body with device, regs, imp, app and user sections and
 * posts it to a URL that ends with the endpoint. createAd runs afterwards, picks the MediationAd
 * class from format and passes it result's adMarkup.
 */
package com.velvovik.adapters.vungle

import android.os.Build
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.internal.services.CASServices
import com.velvovik.internal.services.CallbackResponse
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.bidding.BidAdRequest
import com.vungle.ads.VungleAds
import com.vungle.ads.internal.ConfigManager
import exceptions.UnsupportedAdFormatException
import ads.AdSize
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONStringer
import java.util.Locale
import kotlin.math.floor

/**
 * format is a bit set read by isNative and requestBid; appId and publisherId go into the app
 * section and endpoint into the URL path.
 */
class VungleBiddingRequest(
    format: Int,
    data: AdRequestData,
    placementId: String,
    val appId: String,
    val publisherId: String,
    val endpoint: String
) : BidAdRequest(placementId, format, data) {

    // Bit 8 of the format marks a native ad
    val isNative = format.and(8) == 8

    override fun requestBid(bidRequest: BidRequest) {
        val adFormat = format
        // The checks run in this order and each one ends the request, so only the first problem is
        // reported.
        if (endpoint.isEmpty()) {
            onRequestFailed("Endpoint is not configured properly", 6, -1)
            return
        }
        if (publisherId.isEmpty()) {
            onRequestFailed("PublisherId is not configured properly", 6, -1)
            return
        }
        if (!CASServices.networkStateManager.isConnected()) {
            onRequestFailed("Not connection", 2, -1)
            return
        }
        if (!VungleAds.isInitialized()) {
            onRequestFailed("Not initialized", 0, -1)
            return
        }
        // If the SDK has no config for this placement, the format and bidding checks are skipped
        // and the request still goes out.
        val placement = ConfigManager.getPlacement(placementId)
        if (placement != null) {
            // 1 - banner, 2 - interstitial, 4 - rewarded
            val isRightFormat = when (adFormat) {
                // Banner requests split three ways: native placements for native requests, MREC
                // placements for MEDIUM_RECTANGLE, and other banner placements for every remaining
                // size.
                1 -> {
                    if (isNative) placement.isNative else {
                        if (bidRequest.adSize == AdSize.MEDIUM_RECTANGLE) {
                            placement.isMREC
                        } else {
                            placement.isBannerNonMREC
                        }
                    }
                }

                2 -> placement.isInterstitial
                4 -> placement.isRewardedVideo
                else -> false
            }
            if (!isRightFormat) {
                onRequestFailed("Invalid placement format", 6, -1)
                return
            }
            if (!placement.headerBidding) {
                onRequestFailed("Placement is not bidding", 6, -1)
                return
            }
        }
        val bidToken = VungleAds.getBiddingToken(bidRequest.context)
        // Tokens shorter than 10 characters are treated as empty, so a 9-character token fails
        // here.
        if (bidToken.isNullOrEmpty() || bidToken.length < 10) {
            onRequestFailed("Bid token is empty", 2, -1)
            return
        }

        // key, object and array return the same JSONStringer, so builder, device, geoBlock and the
        // other block variables all write to one stream; each endObject or endArray closes the
        // innermost open scope, so the calls must stay in nesting order.
        val builder = JSONStringer().`object`()

        builder.key("id").value(bidRequest.id)
        builder.key("at").value(1)

        val device = builder.key("device").`object`()

        val geoBlock = device.key("geo").`object`()
        bidRequest.targeting.country?.let {
            geoBlock.key("country").value(it)
            // The location type is sent only together with a country
            geoBlock.key("type").value(2)
        }
        geoBlock.endObject()

        device.key("ua").value(bidRequest.targeting.userAgent)
        device.key("dnt").value(0L)

        device.key("lmt").value(bidRequest.targeting.limitAdTracking)
        bidRequest.targeting.ip?.let {
            device.key("ip").value(it)
        }
        bidRequest.targeting.ipv6?.let {
            device.key("ipv6").value(it)
        }
        bidRequest.targeting.advertisingId?.let {
            device.key("ifa").value(it)
        }
        device.key("devicetype").value(bidRequest.targeting.deviceType)
        device.key("make").value(Build.MANUFACTURER)
        device.key("model").value(Build.MODEL)
        device.key("os").value("Android")
        device.key("osv").value(Build.VERSION.RELEASE)
        device.key("language").value(Locale.getDefault().language)
        device.key("carrier").value(bidRequest.targeting.carrier)
        device.key("connectiontype").value(CASServices.networkStateManager.connectionType())

        // The hashed Android id is sent unless npaUsageType is 1.
        if (CASServices.consentSettings.npaUsageType != 1) {
            bidRequest.targeting.androidIdMd5?.let {
                device.key("dpidmd5").value(it)
            }
        }

        val metrics = bidRequest.context.resources.displayMetrics
        device.key("w").value(metrics.widthPixels)
        device.key("h").value(metrics.heightPixels)
        device.key("pxratio").value(metrics.density)
        device.key("ppi").value(metrics.densityDpi)

        val deviceExt = device.key("ext").`object`()
        bidRequest.targeting.vendorId?.let {
            deviceExt.key("ifv").value(it)
        }
        deviceExt.endObject() // End Device.EXT

        device.endObject() // End Device

        val regs = builder.key("regs").`object`()
        // coppa is written only when the consent settings give a value; a null leaves the key out.
        val coppa = CASServices.consentSettings.coppa("")
        if (coppa != null) {
            regs.key("coppa").value(if (coppa) 1L else 0L)
        }
        val gdprBlock = regs.key("ext").`object`()

        gdprBlock.key("gdpr").value(if (CASServices.consentSettings.gdprApplies()) 1L else 0L)
        gdprBlock.key("us_privacy").value(CASServices.consentSettings.usPrivacy(""))
        gdprBlock.endObject()
        regs.endObject()

        val currencies = builder.key("cur").array()
        currencies.value("USD")
        currencies.endArray()
        builder.key("tmax").value(4000L)
        if (CASServices.testMode) {
            // Marks the request as a test request
            builder.key("test").value(1L)
        }
        // Each blocked list is added only when targeting supplies one; an empty list still writes
        // an empty array.
        val bcat = bidRequest.targeting.blockedCategories
        if (bcat != null) {
            val bcatArray = builder.key("bcat").array()
            for (i in bcat) bcatArray.value(i)
            bcatArray.endArray()
        }
        val badv = bidRequest.targeting.blockedAdvertisers
        if (badv != null) {
            val badvArray = builder.key("badv").array()
            for (i in badv) badvArray.value(i)
            badvArray.endArray()
        }
        val bapps = bidRequest.targeting.blockedApps
        if (bapps != null) {
            val bappsArray = builder.key("bapp").array()
            for (it in bapps) bappsArray.value(it)
            bappsArray.endArray()
        }
        val placementId = placementId
        val vungleVersion = VungleAds.getSdkVersion()
        // Start imp
        builder.key("imp").array().`object`()
        builder.key("id").value(bidRequest.id)
        builder.key("tagid").value(placementId)

        builder.key("displaymanager").value("Vungle")
        if (vungleVersion != null) {
            builder.key("displaymanagerver").value(vungleVersion)
        }
        // The floor is rounded down to whole cents: 1.23789 becomes 123.789, is floored to 123,
        // and ends as 1.23.
        val floor = floor(bidRequest.bidFloor() * 100.0) / 100.0
        builder.key("bidfloor").value(floor)
            .key("bidfloorcur").value("USD")

        builder.key("secure")
            .value(bidRequest.targeting.secureRequest)

        val ext = builder.key("ext").`object`()
        val vung = ext.key("vungle").`object`()
        vung.key("bid_token").value(bidToken)
        vung.endObject()
        ext.endObject()

        // A native flag or format 8 gives an empty native object; format 1 without it gives a
        // banner; every other format, interstitial and rewarded included, gives a video object.
        if (isNative || adFormat == 8) {
            val nativeBlock = builder.key("native").`object`()
            nativeBlock.endObject()
        } else if (adFormat == 1) {
            builder.key("instl").value(0L)
            val banner = builder.key("banner").`object`()
            bidRequest.putSize(banner)
            banner.key("pos").value(7L)
            banner.key("topframe").value(1L)

            val bannerExt = banner.key("ext").`object`()
            bannerExt.key("placementtype").value("inline")
            bannerExt.key("playableonly").value(false)
            bannerExt.key("allowscustomclosebutton").value(false)
            bannerExt.endObject()

            val bannerBtype = banner.key("btype").array()
            bannerBtype.value(4L)
            bannerBtype.endArray()
            val bannerBattr = banner.key("battr").array()
            bannerBattr.value(1L)
            bannerBattr.value(2L)
            bannerBattr.endArray()

            banner.endObject()
        } else {
            val videoBlock = builder.key("video").`object`()
            bidRequest.putSize(videoBlock)

            val mimes = videoBlock.key("mimes").array()
            mimes.value("video/mp4")
            mimes.endArray()
            val protocols = videoBlock.key("protocols").array()
            protocols.value(2L)
            protocols.value(5L)
            protocols.endArray()

            videoBlock.key("skip").value(1L)
            videoBlock.key("skipmin").value(6L)
            videoBlock.key("skipafter").value(5L)
            videoBlock.key("minduration").value(0L)
            videoBlock.key("maxduration").value(60L)
            videoBlock.key("linearity").value(1L)
            videoBlock.key("minbitrate").value(250L)
            videoBlock.key("maxbitrate").value(9999L)
            videoBlock.key("boxingallowed").value(1L)

            val vmethod = videoBlock.key("playbackmethod").array()
            vmethod.value(1L)
            vmethod.value(2L)
            vmethod.value(3L)
            vmethod.value(4L)
            vmethod.endArray()
            val delivery = videoBlock.key("delivery").array()
            delivery.value(2L)
            delivery.endArray()

            videoBlock.key("pos").value(7L)

            videoBlock.endObject()
        }

        // End imp
        builder.endObject().endArray()

        // Add app section
        val appId = appId
        val publisherId = publisherId

        builder.key("app").`object`()
        builder.key("id").value(appId)

        if (publisherId.isNotEmpty()) {
            val pub = builder.key("publisher").`object`()
            pub.key("id").value(publisherId)
            pub.endObject()
        }

        val bundle = bidRequest.context.applicationContext.packageName
        builder.key("bundle").value(bundle)

        bidRequest.targeting.storeUrl?.let {
            builder.key("storeurl").value(it)
        }
        builder.key("privacypolicy").value(1L)

        bidRequest.targeting.appName?.let {
            builder.key("name").value(it)
        }
        bidRequest.targeting.appVersion?.let {
            builder.key("ver").value(it)
        }
        builder.endObject() // End App

        builder.key("user").`object`()
        // key must be followed by exactly one value. The user id is userId if set, otherwise the
        // first non-null of advertising id, vendor id and hashed Android id.
        builder.key("id")
        if (CASServices.userId.isNotEmpty()) {
            builder.value(CASServices.userId)
        } else {
            builder.value(
                bidRequest.targeting.advertisingId
                    ?: bidRequest.targeting.vendorId
                    ?: bidRequest.targeting.androidIdMd5
            )
        }
        val userExt = builder.key("ext").`object`()
        // The consent flag is sent only under the gdpr regulation and only when a consent value
        // exists, as "1" or "0".
        if (CASServices.consentSettings.consentRegulation == "gdpr") {
            val gdprConsent = CASServices.consentSettings.gdprConsent("")
            if (gdprConsent != null) {
                userExt.key("consent").value(
                    if (gdprConsent) "1" else "0"
                )
            }
        }
        userExt.endObject()

        builder.endObject() // End User

        // Close builder
        builder.endObject()

        // endpoint becomes the last path segment of the bid URL.
        val url = "https://rtb.ads.vungle.com/bid/t/$endpoint"
        val body = builder.toString()
        val request = Request.Builder().apply {
            url(url)
            // The body is posted with a null media type.
            post(RequestBody.create(null, body))
        }
        CallbackResponse(request, this, true).execute()
    }

    /**
     * Requires a result with ad markup, because the !! throws if either is missing. Format 1 gives
     * VungleBannerAd, 2 InterstitialAdapter and 4 VungleRewardedAd, and any other value throws
     * UnsupportedAdFormatException.
     */
    override fun createAd(): MediationAd {
        val adFormat = format
        val payload = result?.adMarkup!!
        return when (adFormat) {
            1 -> if (isNative) {
                VungleBannerAd(placementId, payload)
            } else {
                VungleBannerAd(placementId, payload)
            }

            2 -> InterstitialAdapter(placementId, payload)
            4 -> VungleRewardedAd(placementId, payload)
            else -> throw UnsupportedAdFormatException()
        }
    }
}
