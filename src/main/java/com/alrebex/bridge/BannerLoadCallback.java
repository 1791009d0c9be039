/*
 * Receives the result of one banner load request and connects a loaded banner to the bridge. On
 * failure it posts the shared refresh task after refreshInterval milliseconds so loading is
 * retried, then reports the error message. On success it attaches a BannerEventForwarder that
 * shares this callback's listener and interval, wraps the game listener registered for the unit,
 * reports success, and posts an AdActionRunnable for the banner to the main thread.
 */
package com.alrebex.bridge;

import android.util.Log;

import androidx.annotation.NonNull;

import com.alrebex.RXError;
import com.alrebex.out.RXAdInfo;
import com.alrebex.out.RXGameListener;
import com.alrebex.out.RXSdkAd;
import com.alrebex.out.banner.RXBannerAd;

class BannerLoadCallback implements RXSdkAd.RXBannerAdListener {

    public final RXBridgeBannerListener bannerListener;
    /**
     * Delay in milliseconds between rotations; read both here on failure and by the forwarder on
     * show and render failure.
     */
    public final long refreshInterval;
    public final String unitId;

    public BannerLoadCallback(RXBridgeBannerListener bannerListener, long refreshInterval, String unitId) {
        this.bannerListener = bannerListener;
        this.refreshInterval = refreshInterval;
        this.unitId = unitId;
    }

    @Override
    public void failure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
        Log.i("RXSDKBridge", "RXSDK banner on load error " + error);
        RXSDKBridge.getMainHandler().postDelayed(RXSDKBridge.getBannerRefreshTask(), refreshInterval);
        RXBridgeBannerAdListener bannerAdListener = bannerListener;
        if (bannerAdListener != null) {
            bannerAdListener.failure(adInfo.getAdInfoString(), error.getMsg());
        }
    }

    @Override
    public void success(@NonNull RXAdInfo adInfo, @NonNull RXBannerAd bannerAd) {
        Log.i("RXSDKBridge", "RXSDK banner on load success");
        bannerAd.setRXBannerListener(new BannerEventForwarder(this, adInfo));
        // The game listener is looked up when the load succeeds, so one registered later for this
        // unit is not seen by this banner; a missing entry is passed to the proxy as null.
        RXGameListener gameListener = (RXGameListener) RXSDKBridge.getGameListeners().get(unitId);
        bannerAd.setRXGameListener(new BannerGameListenerProxy(gameListener));
        RXBridgeBannerAdListener bannerAdListener = bannerListener;
        if (bannerAdListener != null) {
            bannerAdListener.success(adInfo.getAdInfoString());
        }
        RXSDKBridge.getMainHandler().post(new AdActionRunnable(bannerAd, 0));
    }
}
