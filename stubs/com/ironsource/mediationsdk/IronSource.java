// Stand-in for the IronSource (LevelPlay) SDK, which is not served: only the members the mediation
// adapters call. It serves no ads: every load answers "no fill" (code 509) through the listener.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

public final class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL, REWARDED_VIDEO, NATIVE_AD }

    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener rewardedListener;
    private static ISDemandOnlyInterstitialListener demandInterstitialListener;
    private static ISDemandOnlyRewardedVideoListener demandRewardedListener;

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    private static IronSourceError noFill() {
        return new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
    }

    public static void setWaterfallConfiguration(WaterfallConfiguration configuration, AD_UNIT unit) {}

    public static void addImpressionDataListener(ImpressionDataListener listener) {}

    public static void removeImpressionDataListener(ImpressionDataListener listener) {}

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout layout) {
        post(() -> { if (layout.getLevelPlayBannerListener() != null) layout.getLevelPlayBannerListener().onAdLoadFailed(noFill()); });
    }

    public static void destroyBanner(IronSourceBannerLayout layout) {
        layout.destroyed = true;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        post(() -> { if (listener != null) listener.onAdLoadFailed(noFill()); });
    }

    public static boolean isInterstitialReady() { return false; }

    public static void showInterstitial(Activity activity) {}

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    public static void loadRewardedVideo() {
        LevelPlayRewardedVideoManualListener listener = rewardedListener;
        post(() -> { if (listener != null) listener.onAdLoadFailed(noFill()); });
    }

    public static boolean isRewardedVideoAvailable() { return false; }

    public static void showRewardedVideo(Activity activity) {}

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        demandInterstitialListener = listener;
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) { return false; }

    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        ISDemandOnlyInterstitialListener listener = demandInterstitialListener;
        post(() -> { if (listener != null) listener.onInterstitialAdLoadFailed(instanceId, noFill()); });
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {}

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        demandRewardedListener = listener;
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) { return false; }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        ISDemandOnlyRewardedVideoListener listener = demandRewardedListener;
        post(() -> { if (listener != null) listener.onRewardedVideoAdLoadFailed(instanceId, noFill()); });
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {}
}
