/*
 * Routes each ad-format load request to a separate loader class, most of them looked up by name at
 * run time. Every load method first rejects an empty unit id through the listener's failure
 * callback. It then builds a new loader, casts it to RXSdkAd and forwards the same arguments. If
 * the loader class cannot be found, handleLoadFailure runs a per-format callback object that
 * reports AD_MISSING_AD_LIBRARY to the listener, and any other throwable reaches the caller.
 * Overloads without a minimum eCPM forward 0.0, and the dispatcher keeps no state between calls.
 */
package com.alrebex.core

import android.content.Context
import android.text.TextUtils
import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.ow.nativeicon.SdkOWNativeIconLoader

/**
 * Each loaded module is cast to RXSdkAd and only the one matching method is called on it; a module
 * class that does not implement RXSdkAd causes a ClassCastException, which handleLoadFailure
 * rethrows.
 */
class AdLoaderDispatcher: RXSdkAd {
    override fun loadBanner(
        context: Context,
        unitId: String,
        adListener: RXSdkAd.RXBannerAdListener
    ) {
        // Passes 0.0 as minEcpm, so a call without a floor goes through the same empty check and
        // class lookup as one with a floor.
        loadBanner(context, unitId, 0.0, adListener)
    }

    override fun loadBanner(
        context: Context,
        unitId: String,
        minEcpm: Double,
        adListener: RXSdkAd.RXBannerAdListener
    ) {
        try {
            // TextUtils.isEmpty is true only for a null or zero-length value, so "" stops here
            // with EMPTY_UNIT_ID before any class is loaded, while " " is passed on to the loader.
            if (TextUtils.isEmpty(unitId)) {
                adListener.failure(RXAdInfo(unitId), RXError.EMPTY_UNIT_ID)
            } else {
                // Class.forName throws ClassNotFoundException when the banner class is absent;
                // newInstance needs a no-arg constructor and builds a fresh loader on every call.
                val loader = Class.forName("com.alrebex.banner.SdkBannerLoader").newInstance()
                (loader as RXSdkAd).loadBanner(context, unitId, minEcpm, adListener)
            }
        } catch (e: Throwable) {
            // The try also wraps the listener call and the loader's own loadBanner, so a
            // ClassNotFoundException or NoClassDefFoundError raised inside them is reported as a
            // missing library as well.
            handleLoadFailure(e, BannerMissingLibraryCallback(adListener, unitId))
        }
    }

    override fun loadFlowIcon(unitId: String, adListener: RXSdkAd.RXFlowIconAdListener) {
        try {
            if (TextUtils.isEmpty(unitId)) {
                adListener.failure(RXAdInfo(unitId), RXError.EMPTY_UNIT_ID)
            } else {
                val loader = Class.forName("com.alrebex.flowicon.SdkFlowIconLoader").newInstance()
                (loader as RXSdkAd).loadFlowIcon(unitId, adListener)
            }
        } catch (e: Throwable) {
            handleLoadFailure(e, FlowIconMissingLibraryCallback(unitId, adListener))
        }
    }

    override fun loadInterstitial(
        unitId: String,
        adListener: RXSdkAd.RXInterstitialAdListener
    ) {
        loadInterstitial(unitId, 0.0, adListener)
    }

    override fun loadInterstitial(
        unitId: String,
        minEcpm: Double,
        adListener: RXSdkAd.RXInterstitialAdListener
    ) {
        try {
            if (TextUtils.isEmpty(unitId)) {
                adListener.failure(RXAdInfo(unitId), RXError.EMPTY_UNIT_ID)
            } else {
                val loader = Class.forName("com.alrebex.interstitial.SdkInterstitialLoader").newInstance()
                (loader as RXSdkAd).loadInterstitial(unitId, minEcpm, adListener)
            }
        } catch (e: Throwable) {
            handleLoadFailure(e, InterstitialMissingLibraryCallback(unitId, adListener))
        }
    }

    override fun loadNative(
        context: Context,
        unitId: String,
        adTemplate: Int,
        adListener: RXSdkAd.RXNativeAdListener
    ) {
        loadNative(context, unitId, adTemplate, 0.0, adListener)
    }

    override fun loadNative(
        context: Context,
        unitId: String,
        adTemplate: Int,
        minEcpm: Double,
        adListener: RXSdkAd.RXNativeAdListener
    ) {
        try {
            if (TextUtils.isEmpty(unitId)) {
                // Native formats take their errors as a list, so the single EMPTY_UNIT_ID is
                // wrapped in a one-element ArrayList, matching NativeMissingLibraryCallback.
                adListener.failure(RXAdInfo(unitId), arrayListOf(RXError.EMPTY_UNIT_ID))
            } else {
                val loader = Class.forName("com.alrebex.nativead.SdkNativeLoader").newInstance()
                (loader as RXSdkAd).loadNative(context, unitId, adTemplate, minEcpm, adListener)
            }
        } catch (e: Throwable) {
            handleLoadFailure(e, NativeMissingLibraryCallback(adListener, unitId))
        }
    }

    override fun loadNativeIcon(unitId: String, adListener: RXSdkAd.RXNativeIconAdListener) {
        try {
            if (TextUtils.isEmpty(unitId)) {
                adListener.failure(RXAdInfo(unitId), RXError.EMPTY_UNIT_ID)
            } else {
                val loader = Class.forName("com.alrebex.nativeicon.SdkNativeIconLoader").newInstance()
                (loader as RXSdkAd).loadNativeIcon(unitId, adListener)
            }
        } catch (e: Throwable) {
            handleLoadFailure(e, NativeIconMissingLibraryCallback(unitId, adListener))
        }
    }

    override fun loadOWFlowIcon(unitId: String, adListener: RXSdkAd.RXOWFlowIconAdListener) {
        try {
            if (TextUtils.isEmpty(unitId)) {
                adListener.failure(RXAdInfo(unitId), RXError.EMPTY_UNIT_ID)
            } else {
                val loader = Class.forName("com.alrebex.ow.flowicon.SdkOWFlowIconLoader").newInstance()
                (loader as RXSdkAd).loadOWFlowIcon(unitId, adListener)
            }
        } catch (e: Throwable) {
            handleLoadFailure(e, OWFlowIconMissingLibraryCallback(unitId, adListener))
        }
    }

    /**
     * Has no minEcpm overload; adTemplate is forwarded to the loader unchanged.
     */
    override fun loadOWNative(
        context: Context,
        unitId: String,
        adTemplate: Int,
        adListener: RXSdkAd.RXOWNativeAdListener
    ) {
        try {
            if (TextUtils.isEmpty(unitId)) {
                adListener.failure(RXAdInfo(unitId), arrayListOf(RXError.EMPTY_UNIT_ID))
            } else {
                val loader = Class.forName("com.alrebex.ow.nativead.SdkOWNativeLoader").newInstance()
                (loader as RXSdkAd).loadOWNative(context, unitId, adTemplate, adListener)
            }
        } catch (e: Throwable) {
            handleLoadFailure(e, OWNativeMissingLibraryCallback(adListener, unitId))
        }
    }

    override fun loadOWNativeIcon(unitId: String, adListener: RXSdkAd.RXOWNativeIconAdListener) {
        try {
            if (TextUtils.isEmpty(unitId)) {
                adListener.failure(RXAdInfo(unitId), RXError.EMPTY_UNIT_ID)
            } else {
                // This loader is referenced directly instead of by name, so when its class is
                // absent at run time the JVM raises NoClassDefFoundError here, which
                // handleLoadFailure also treats as a missing library.
                val loader = SdkOWNativeIconLoader::class.java.newInstance()
                (loader as RXSdkAd).loadOWNativeIcon(unitId, adListener)
            }
        } catch (e: Throwable) {
            handleLoadFailure(e, OWNativeIconMissingLibraryCallback(unitId, adListener))
        }
    }

    override fun loadRewardVideo(
        unitId: String,
        adListener: RXSdkAd.RXRewardVideoAdListener
    ) {
        loadRewardVideo(unitId, 0.0, adListener)
    }

    override fun loadRewardVideo(
        unitId: String,
        minEcpm: Double,
        adListener: RXSdkAd.RXRewardVideoAdListener
    ) {
        try {
            if (TextUtils.isEmpty(unitId)) {
                adListener.failure(RXAdInfo(unitId), RXError.EMPTY_UNIT_ID)
            } else {
                val loader = Class.forName("com.alrebex.reward.SdkRewardVideoLoader").newInstance()
                (loader as RXSdkAd).loadRewardVideo(unitId, minEcpm, adListener)
            }
        } catch (e: Throwable) {
            handleLoadFailure(e, RewardVideoMissingLibraryCallback(unitId, adListener))
        }
    }

    override fun loadSplash(
        unitId: String,
        timeout: Int,
        adListener: RXSdkAd.RXSplashAdListener
    ) {
        loadSplash(unitId, timeout, 0.0, adListener)
    }

    override fun loadSplash(
        unitId: String,
        timeout: Int,
        minEcpm: Double,
        adListener: RXSdkAd.RXSplashAdListener
    ) {
        try {
            if (TextUtils.isEmpty(unitId)) {
                adListener.failure(RXAdInfo(unitId), RXError.EMPTY_UNIT_ID)
            } else {
                val loader = Class.forName("com.alrebex.splash.SdkSplashLoader").newInstance()
                (loader as RXSdkAd).loadSplash(unitId, timeout, minEcpm, adListener)
            }
        } catch (e: Throwable) {
            handleLoadFailure(e, SplashMissingLibraryCallback(adListener, unitId))
        }
    }

    // Reports a missing ad module through the callback; any other error is rethrown.
    private inline fun handleLoadFailure(throwable: Throwable, missingCallback: () -> Unit) {
        // ClassNotFoundException comes from Class.forName, while NoClassDefFoundError covers the
        // directly referenced loader or a loader whose own dependencies are absent. Anything else,
        // such as a ClassCastException or an exception thrown by a listener, is rethrown from the
        // calling load method, because this function is inline.
        when (throwable) {
            is ClassNotFoundException, is NoClassDefFoundError -> {
                missingCallback()
            }
            else -> throw throwable
        }
    }
}
