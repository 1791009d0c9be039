package com.velvovik.internal

import com.velvovik.internal.mediation.LoadInfo

/**
 * The mediation configuration of an app id, as the config server sends it (JSON, read with Gson):
 * the networks with their floors by format, intervals, consent and device facts.
 * A value of -1 means "not set".
 */
class RemoteConfig {
    /** Where the configuration is requested from. */
    var configUrl: String? = null
    var version = 0

    /** The Google ads application id, and the AppLovin SDK key. */
    var appId: String? = null
    var appLovinKey: String? = null

    var networks: ArrayList<LoadInfo> = ArrayList()
    var bannerFloors = FloatArray(0)
    var interstitialFloors = FloatArray(0)
    var rewardedFloors = FloatArray(0)
    var waterfallEnabled = true
    var endlessMode = 0
    var waterfall: String? = null

    var bannerRefresh = -1
    var interInterval = -1
    var trialAdFreeInterval = -1L
    var adState = 4
    var volumePercent = -1

    var privacyPolicy: String? = null
    var consentFlags = 0
    /** 0: no consent dialog; 1: the own dialog; 2: the Google consent form. */
    var consentFlow = 0

    var ip: String? = null
    var countryCode: String? = null
    var countryIso3: String? = null
    var adId: String? = null
    var userId: String? = null
    var installId: String? = null
    var allowedBundles: List<String>? = null
    var testDevices: List<String>? = null
    var blockedNetworks: List<String>? = null

    /** Came from the server recently enough to be used without asking again. */
    @Transient
    var applied = false

    /** Initialization finished with this configuration. */
    @Transient
    var ready = false

    /** Takes every value [other] sets that this one does not. */
    fun mergeFrom(other: RemoteConfig) {
        if (configUrl == null) configUrl = other.configUrl
        if (version == 0) version = other.version
        if (appId == null) appId = other.appId
        if (appLovinKey == null) appLovinKey = other.appLovinKey
        if (networks.isEmpty()) {
            networks = other.networks
            bannerFloors = other.bannerFloors
            interstitialFloors = other.interstitialFloors
            rewardedFloors = other.rewardedFloors
        }
        if (bannerRefresh < 0) bannerRefresh = other.bannerRefresh
        if (interInterval < 0) interInterval = other.interInterval
        if (trialAdFreeInterval < 0) trialAdFreeInterval = other.trialAdFreeInterval
        if (privacyPolicy == null) privacyPolicy = other.privacyPolicy
        if (consentFlow == 0) consentFlow = other.consentFlow
        if (consentFlags == 0) consentFlags = other.consentFlags
        if (countryCode == null) countryCode = other.countryCode
    }
}
