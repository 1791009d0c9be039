package com.alrebex.out

import android.content.Context
import com.alrebex.RXError
import com.alrebex.out.banner.RXBannerAd
import com.alrebex.out.flowicon.RXFlowIconAd
import com.alrebex.out.interstitial.RXInterstitialAd
import com.alrebex.out.nativead.RXNativeAd
import com.alrebex.out.nativeicon.RXNativeIconAd
import com.alrebex.out.ow.flowicon.RXOWFlowIconAd
import com.alrebex.out.ow.nativead.RXOWNativeAd
import com.alrebex.out.ow.nativeicon.RXOWNativeIcon
import com.alrebex.out.reward.RXRewardVideoAd
import com.alrebex.out.splash.RXSplashAd

/** Loads each ad format; RXSDK.createRXSdkAd() gives one, each format module implements its part. */
interface RXSdkAd {
    fun loadBanner(context: Context, unitId: String, adListener: RXBannerAdListener)
    fun loadBanner(context: Context, unitId: String, minEcpm: Double, adListener: RXBannerAdListener)
    fun loadFlowIcon(unitId: String, adListener: RXFlowIconAdListener)
    fun loadInterstitial(unitId: String, adListener: RXInterstitialAdListener)
    fun loadInterstitial(unitId: String, minEcpm: Double, adListener: RXInterstitialAdListener)
    fun loadNative(context: Context, unitId: String, adTemplate: Int, adListener: RXNativeAdListener)
    fun loadNative(context: Context, unitId: String, adTemplate: Int, minEcpm: Double, adListener: RXNativeAdListener)
    fun loadNativeIcon(unitId: String, adListener: RXNativeIconAdListener)
    fun loadOWFlowIcon(unitId: String, adListener: RXOWFlowIconAdListener)
    fun loadOWNative(context: Context, unitId: String, adTemplate: Int, adListener: RXOWNativeAdListener)
    fun loadOWNativeIcon(unitId: String, adListener: RXOWNativeIconAdListener)
    fun loadRewardVideo(unitId: String, adListener: RXRewardVideoAdListener)
    fun loadRewardVideo(unitId: String, minEcpm: Double, adListener: RXRewardVideoAdListener)
    fun loadSplash(unitId: String, timeout: Int, adListener: RXSplashAdListener)
    fun loadSplash(unitId: String, timeout: Int, minEcpm: Double, adListener: RXSplashAdListener)

    interface RXBannerAdListener {
        fun success(adInfo: RXAdInfo, bannerAd: RXBannerAd)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXFlowIconAdListener {
        fun success(adInfo: RXAdInfo, flowIconAd: RXFlowIconAd)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXInterstitialAdListener {
        fun success(adInfo: RXAdInfo, interstitialAd: RXInterstitialAd)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXNativeAdListener {
        fun success(adInfo: RXAdInfo, nativeAds: List<RXNativeAd>)
        fun failure(adInfo: RXAdInfo, errors: List<RXError>)
    }

    interface RXNativeIconAdListener {
        fun success(adInfo: RXAdInfo, nativeIconAd: RXNativeIconAd)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXOWFlowIconAdListener {
        fun success(adInfo: RXAdInfo, flowIconAd: RXOWFlowIconAd)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXOWNativeAdListener {
        fun success(adInfo: RXAdInfo, nativeAds: List<RXOWNativeAd>)
        fun failure(adInfo: RXAdInfo, errors: List<RXError>)
    }

    interface RXOWNativeIconAdListener {
        fun success(adInfo: RXAdInfo, nativeIconAd: RXOWNativeIcon)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXRewardVideoAdListener {
        fun success(adInfo: RXAdInfo, rewardVideoAd: RXRewardVideoAd)
        fun failure(adInfo: RXAdInfo, error: RXError)
    }

    interface RXSplashAdListener {
        fun success(adInfo: RXAdInfo, splashAd: RXSplashAd)
        fun failure(adInfo: RXAdInfo, error: RXError)
        fun timeout(adInfo: RXAdInfo)
    }
}

/** Base of a format module's loader: the formats it does not override load nothing. */
abstract class RXSdkAdWrapper : RXSdkAd {
    override fun loadBanner(context: Context, unitId: String, adListener: RXSdkAd.RXBannerAdListener) {}
    override fun loadBanner(context: Context, unitId: String, minEcpm: Double, adListener: RXSdkAd.RXBannerAdListener) {}
    override fun loadFlowIcon(unitId: String, adListener: RXSdkAd.RXFlowIconAdListener) {}
    override fun loadInterstitial(unitId: String, adListener: RXSdkAd.RXInterstitialAdListener) {}
    override fun loadInterstitial(unitId: String, minEcpm: Double, adListener: RXSdkAd.RXInterstitialAdListener) {}
    override fun loadNative(context: Context, unitId: String, adTemplate: Int, adListener: RXSdkAd.RXNativeAdListener) {}
    override fun loadNative(context: Context, unitId: String, adTemplate: Int, minEcpm: Double, adListener: RXSdkAd.RXNativeAdListener) {}
    override fun loadNativeIcon(unitId: String, adListener: RXSdkAd.RXNativeIconAdListener) {}
    override fun loadOWFlowIcon(unitId: String, adListener: RXSdkAd.RXOWFlowIconAdListener) {}
    override fun loadOWNative(context: Context, unitId: String, adTemplate: Int, adListener: RXSdkAd.RXOWNativeAdListener) {}
    override fun loadOWNativeIcon(unitId: String, adListener: RXSdkAd.RXOWNativeIconAdListener) {}
    override fun loadRewardVideo(unitId: String, adListener: RXSdkAd.RXRewardVideoAdListener) {}
    override fun loadRewardVideo(unitId: String, minEcpm: Double, adListener: RXSdkAd.RXRewardVideoAdListener) {}
    override fun loadSplash(unitId: String, timeout: Int, adListener: RXSdkAd.RXSplashAdListener) {}
    override fun loadSplash(unitId: String, timeout: Int, minEcpm: Double, adListener: RXSdkAd.RXSplashAdListener) {}
}
