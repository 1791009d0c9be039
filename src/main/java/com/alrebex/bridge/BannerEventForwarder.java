/*
 * Relays the rendering and display events of one loaded banner to the bridge banner listener, and
 * drives the banner rotation on the main handler. A render failure or a show posts the shared
 * refresh task after the interval held by the load callback, and a close removes that task. A
 * render success adds the rendered view to the shared banner container. Every relayed event that
 * takes ad info reports the info captured at load time rather than the info the SDK passes with
 * the event, and each relay is skipped when no listener was registered.
 */
package com.alrebex.bridge;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.alrebex.RXError;
import com.alrebex.out.RXAdInfo;
import com.alrebex.out.banner.RXBannerEventListener;

class BannerEventForwarder implements RXBannerEventListener {

    /**
     * Shared with the BannerLoadCallback that created this forwarder; it supplies both the refresh
     * interval and the outward listener, so both are fixed for the life of this banner.
     */
    public final BannerLoadCallback loadCallback;
    /**
     * Ad info from the successful load, reported with every event in place of the per-event info.
     */
    public final RXAdInfo adInfo;

    public BannerEventForwarder(BannerLoadCallback loadCallback, RXAdInfo adInfo) {
        this.loadCallback = loadCallback;
        this.adInfo = adInfo;
    }

    @Override
    public void onRenderFail(@NonNull RXAdInfo rxAdInfo, @NonNull RXError error) {
        Log.i("RXSDKBridge", "RXSDK banner on render fail, error: " + error.getMsg());
        // A failed render still schedules the next load after refreshInterval milliseconds, so the
        // rotation retries instead of stopping.
        RXSDKBridge.getMainHandler().postDelayed(RXSDKBridge.getBannerRefreshTask(), loadCallback.refreshInterval);
        RXBridgeBannerEventListener eventListener = this.loadCallback.bannerListener;
        if (eventListener != null) {
            eventListener.onRenderFail(this.adInfo.getAdInfoString(), error.getMsg());
        }
    }

    @Override
    public void onRenderSuccess(@NonNull View view) {
        Log.i("RXSDKBridge", "RXSDK banner on render success");
        // The container is created by a task posted to the main thread, so it can still be null
        // when the first render finishes; in that case the view is not added anywhere.
        if (RXSDKBridge.getBannerContainer() != null) {
            RXSDKBridge.getBannerContainer().addView(view);
        }
        RXBridgeBannerEventListener eventListener = this.loadCallback.bannerListener;
        if (eventListener != null) {
            eventListener.onRenderSuccess();
        }
    }

    @Override
    public void onAdShow(@NonNull RXAdInfo eventInfo) {
        Log.i("RXSDKBridge", "RXSDK banner on ad show");
        // Each show arms the next rotation: with a refreshInterval of 30000, the next load starts
        // about 30 seconds after this show.
        RXSDKBridge.getMainHandler().postDelayed(RXSDKBridge.getBannerRefreshTask(), this.loadCallback.refreshInterval);
        RXBridgeBannerEventListener eventListener = this.loadCallback.bannerListener;
        if (eventListener != null) {
            eventListener.onAdShow(this.adInfo.getAdInfoString());
        }
    }

    @Override
    public void onAdClose(@NonNull RXAdInfo eventInfo) {
        Log.i("RXSDKBridge", "RXSDK banner on ad close");
        // Removing every pending run of the refresh task ends the rotation once the banner is
        // closed.
        RXSDKBridge.getMainHandler().removeCallbacks(RXSDKBridge.getBannerRefreshTask());
        RXBridgeBannerEventListener eventListener = this.loadCallback.bannerListener;
        if (eventListener != null) {
            eventListener.onAdClose(this.adInfo.getAdInfoString());
        }
    }

    @Override
    public void onAdClick(@NonNull RXAdInfo eventInfo) {
        Log.i("RXSDKBridge", "RXSDK banner on ad click");
        RXBridgeBannerEventListener eventListener = this.loadCallback.bannerListener;
        if (eventListener != null) {
            eventListener.onAdClick(this.adInfo.getAdInfoString());
        }
    }
}
