/*
 * Static bridge from Unity code to offer-wall ads: flow icons, native icons and one native ad
 * view. A successful load stores the ad in a map keyed by its ad id, and later show, hide, click
 * or resource calls look it up there, so those calls do nothing until a load for that id has
 * succeeded. Per-id listeners are read when a load or show starts, and they receive events as
 * getAdInfoString text. The native ad is placed in one shared FrameLayout attached to the current
 * activity, and every attach, detach and add is posted to a main-looper handler so the steps run
 * in the order they were queued.
 */
package com.alrebex.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alrebex.RContext;
import com.alrebex.RXError;
import com.alrebex.RXSDK;
import com.alrebex.out.RXAdInfo;
import com.alrebex.out.RXSdkAd;
import com.alrebex.out.ow.flowicon.OWFlowConfig;
import com.alrebex.out.ow.flowicon.RXOWFlowIconAd;
import com.alrebex.out.ow.flowicon.RXOWFlowIconEventListener;
import com.alrebex.out.ow.nativead.RXOWNativeAd;
import com.alrebex.out.ow.nativead.RXOWNativeEventListener;
import com.alrebex.out.ow.nativeicon.RXOWNativeIcon;
import com.alrebex.out.ow.nativeicon.RXOWNativeIconEventListener;
import com.alrebex.ow.api.RXWallApi;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RXSDKOWBridge {
    private static final String TAG = "RXSDKBridge";
    /**
     * One container shared by every OW native show. It is created on first use and then reused;
     * each new show detaches it and clears its children before attaching it again.
     */
    @SuppressLint("StaticFieldLeak")
    private static FrameLayout nativeContainer = null;
    /**
     * Loaded flow icons by ad id, written only by a successful loadOWFlowIcon, where a later
     * success for the same id replaces the entry. Nothing in this class removes entries, so hide
     * and dismiss leave the ad in the map.
     */
    private static final Map<String, RXOWFlowIconAd> flowIconAds = new ConcurrentHashMap<>();
    /**
     * Loaded native icons by ad id, written on loadOWNativeIcon success and read by
     * getOWNativeIconResource and callOWNativeIconClick.
     */
    private static final Map<String, RXOWNativeIcon> nativeIcons = new ConcurrentHashMap<>();
    /**
     * The listener maps are keyed by ad id, and each set...Listener call replaces any earlier
     * listener for that id. ConcurrentHashMap takes no null keys or values, so a null id or
     * listener passed to a setter throws NullPointerException.
     */
    private static final Map<String, RXBridgeOWNativeListener> nativeListeners = new ConcurrentHashMap<>();
    private static final Map<String, RXBridgeOWFlowIconListener> flowIconListeners = new ConcurrentHashMap<>();
    private static final Map<String, RXBridgeOWNativeIconListener> nativeIconListeners = new ConcurrentHashMap<>();

    /**
     * Created lazily by getSdkAd and reused for flow icon and native icon loads.
     */
    private static RXSdkAd sdkAd = null;
    /**
     * Android views may only be changed on the UI thread. Posting all view work to this one
     * handler also keeps detach, attach and add in the order they were posted.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until prepareNativeContainer finds a target activity. AdActionRunnable and
     * ViewAddRunnable read the container through this getter.
     */
    public static FrameLayout getNativeContainer() {
        return nativeContainer;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 必须打开Activity之后才能展示FlowIcon，需注意在loaded之后展示
     */
    public static void showOWFlowIcon(final String adId, final boolean statusBar, final int width, final int height) {
        // An unknown id is logged and the method returns without calling any listener, so a
        // missing or failed load gives Unity no callback here.
        RXOWFlowIconAd rxowFlowIconAd = flowIconAds.get(adId);
        if (rxowFlowIconAd == null) {
            Log.i(TAG, "RXSDK OW flowicon has not been loaded, please load first");
            return;
        }
        // The listener is read once and captured. Calling setRXOWFlowIconListener after this point
        // does not change where this show's events go, and a null listener only turns forwarding
        // off.
        final RXBridgeOWFlowIconListener listener = flowIconListeners.get(adId);
        // Dragging is always on. Each event is logged and passed on as the ad info string, and the
        // error events also pass the error message.
        OWFlowConfig.Builder builder = new OWFlowConfig.Builder()
                .setDragEnable(true)
                .setImmersionStatusBar(statusBar)
                .setOWFlowEventListener(new RXOWFlowIconEventListener() {
                    @Override
                    public void onShow(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on show");
                        if (listener != null) {
                            listener.onShow(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onShowFailure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK OW flowicon on show fail, error: " + error.getMsg());
                        if (listener != null) {
                            listener.onShowFailure(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onCreated(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on created");
                        if (listener != null) {
                            listener.onCreated(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onCreateError(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK OW flowicon on created, error: " + error.getMsg());
                        if (listener != null) {
                            listener.onCreateError(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onClick(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on click");
                        if (listener != null) {
                            listener.onClick(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onHide(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on hide");
                        if (listener != null) {
                            listener.onHide(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onDismiss(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on dismiss");
                        if (listener != null) {
                            listener.onDismiss(adInfo.getAdInfoString());
                        }
                    }
                });

        // Size is set only when both sides are positive. For example, 200 by 0 leaves size out of
        // the config.
        if (width > 0 && height > 0) {
            builder.setSize(width, height);
        }

        // The config is stored on the ad before the activity lookup, so it stays set even when no
        // activity is found and the show is skipped.
        rxowFlowIconAd.setOWFlowConfig(builder.build());

        Activity targetActivity = findTargetActivity();

        if (targetActivity == null) {
            Log.i(TAG, "RXSDK OW flowicon on load error: find no target activity");
            return;
        }

        // show needs a live activity. findTargetActivity takes Unity's current activity first and
        // RContext's second.
        rxowFlowIconAd.show(targetActivity);
    }

    /**
     * 必须打开Activity之后才能展示FlowIcon，需注意在loaded之后展示
     */
    public static void showOWFlowIconWithLocation(final String adId,
                                                  final boolean statusBar,
                                                  final int width,
                                                  final int height,
                                                  final int x,
                                                  final int y) {
        // Same flow as showOWFlowIcon, plus an explicit pixel location.
        RXOWFlowIconAd rxowFlowIconAd = flowIconAds.get(adId);
        if (rxowFlowIconAd == null) {
            Log.i(TAG, "RXSDK OW flowicon has not been loaded, please load first");
            return;
        }
        final RXBridgeOWFlowIconListener listener = flowIconListeners.get(adId);
        OWFlowConfig.Builder builder = new OWFlowConfig.Builder()
                .setDragEnable(true)
                .setImmersionStatusBar(statusBar)
                .setOWFlowEventListener(new RXOWFlowIconEventListener() {
                    @Override
                    public void onShow(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on show");
                        if (listener != null) {
                            listener.onShow(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onShowFailure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK OW flowicon on show fail, error: " + error.getMsg());
                        if (listener != null) {
                            listener.onShowFailure(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onCreated(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on created");
                        if (listener != null) {
                            listener.onCreated(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onCreateError(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK OW flowicon on created, error: " + error.getMsg());
                        if (listener != null) {
                            listener.onCreateError(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onClick(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on click");
                        if (listener != null) {
                            listener.onClick(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onHide(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on hide");
                        if (listener != null) {
                            listener.onHide(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onDismiss(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on dismiss");
                        if (listener != null) {
                            listener.onDismiss(adInfo.getAdInfoString());
                        }
                    }
                });

        if (width > 0 && height > 0) {
            builder.setSize(width, height);
        }

        // One non-negative coordinate is enough. For example, x = -1, y = 300 still calls
        // setLocation(-1, 300); only a pair such as (-1, -1) skips it.
        if (x >= 0 || y >= 0) {// x,y 均为负值时不设置位置
            builder.setLocation(x, y);
        }

        rxowFlowIconAd.setOWFlowConfig(builder.build());

        Activity targetActivity = findTargetActivity();

        if (targetActivity == null) {
            Log.i(TAG, "RXSDK OW flowicon on load error: find no target activity");
            return;
        }

        rxowFlowIconAd.show(targetActivity);
    }

    /**
     * 必须打开Activity之后才能展示FlowIcon，需注意在loaded之后展示
     */
    public static void showOWFlowIconWithPercentLocation(final String adId,
                                                         final boolean statusBar,
                                                         final int width,
                                                         final int height,
                                                         final int xPercent,
                                                         final int yPercent) {
        // Same flow as showOWFlowIcon, but the location is given in percentages.
        RXOWFlowIconAd rxowFlowIconAd = flowIconAds.get(adId);
        if (rxowFlowIconAd == null) {
            Log.i(TAG, "RXSDK OW flowicon has not been loaded, please load first");
            return;
        }
        final RXBridgeOWFlowIconListener listener = flowIconListeners.get(adId);
        OWFlowConfig.Builder builder = new OWFlowConfig.Builder()
                .setDragEnable(true)
                .setImmersionStatusBar(statusBar)
                .setOWFlowEventListener(new RXOWFlowIconEventListener() {
                    @Override
                    public void onShow(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on show");
                        if (listener != null) {
                            listener.onShow(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onShowFailure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK OW flowicon on show fail, error: " + error.getMsg());
                        if (listener != null) {
                            listener.onShowFailure(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onCreated(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on created");
                        if (listener != null) {
                            listener.onCreated(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onCreateError(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK OW flowicon on created, error: " + error.getMsg());
                        if (listener != null) {
                            listener.onCreateError(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onClick(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on click");
                        if (listener != null) {
                            listener.onClick(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onHide(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on hide");
                        if (listener != null) {
                            listener.onHide(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onDismiss(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK OW flowicon on dismiss");
                        if (listener != null) {
                            listener.onDismiss(adInfo.getAdInfoString());
                        }
                    }
                });

        if (width > 0 && height > 0) {
            builder.setSize(width, height);
        }

        // Both values must lie in 0..100 inclusive, or no location is set. For example, (50, 100)
        // is applied, while (50, 101) leaves the location out.
        if (xPercent >= 0 && xPercent <= 100 && yPercent >= 0 && yPercent <= 100) {
            builder.setPercentLocation(xPercent, yPercent);
        }

        rxowFlowIconAd.setOWFlowConfig(builder.build());

        Activity targetActivity = findTargetActivity();

        if (targetActivity == null) {
            Log.i(TAG, "RXSDK OW flowicon on load error: find no target activity");
            return;
        }

        rxowFlowIconAd.show(targetActivity);
    }

    /**
     * Prefers UnityPlayer.currentActivity and falls back to the activity held by RContext.
     * Catching Error as well as Exception means a failure while reading the Unity field, such as
     * NoClassDefFoundError, still reaches the fallback. Returns null when neither source has an
     * activity.
     */
    private static Activity findTargetActivity() {
        Activity target = null;
        try {
            Activity currentActivity = UnityPlayer.currentActivity;
            if (currentActivity != null) target = currentActivity;
            if (target == null && RContext.getInstance().getActivity() != null) {
                target = RContext.getInstance().getActivity();
            }
        } catch (Exception ex) {
            if (target == null && RContext.getInstance().getActivity() != null) {
                target = RContext.getInstance().getActivity();
            }
        } catch (Error error) {
            if (target == null && RContext.getInstance().getActivity() != null) {
                target = RContext.getInstance().getActivity();
            }
        }
        return target;
    }

    /**
     * Only a loaded id has any effect; others are logged. Neither hide nor dismiss removes the ad
     * from flowIconAds.
     */
    public static void hideOWFlowIcon(String adId) {
        RXOWFlowIconAd rxowFlowIconAd = flowIconAds.get(adId);
        if (rxowFlowIconAd == null) {
            Log.i(TAG, "RXSDK OW flowicon has not been loaded, please load first");
            return;
        }
        rxowFlowIconAd.hide();
    }

    public static void dismissOWFlowIcon(String adId) {
        RXOWFlowIconAd rxowFlowIconAd = flowIconAds.get(adId);
        if (rxowFlowIconAd == null) {
            Log.i(TAG, "RXSDK OW flowicon has not been loaded, please load first");
            return;
        }
        rxowFlowIconAd.dismiss();
    }

    /**
     * Loads through the shared RXSdkAd. On success the ad is stored under adId before the listener
     * hears success, so a show called from that callback finds it. The listener is read before
     * loading, so it has to be registered first for load results to arrive.
     */
    public static void loadOWFlowIcon(final String adId) {
        final RXBridgeOWFlowIconListener flowIconListener = flowIconListeners.get(adId);
        getSdkAd().loadOWFlowIcon(adId, new RXSdkAd.RXOWFlowIconAdListener() {
            @Override
            public void success(@NonNull RXAdInfo adInfo, @NonNull RXOWFlowIconAd rxowFlowIconAd) {
                Log.i(TAG, "RXSDK OW flowicon load success");
                flowIconAds.put(adId, rxowFlowIconAd);
                if (flowIconListener != null) {
                    flowIconListener.success(adInfo.getAdInfoString());
                }
            }

            @Override
            public void failure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                Log.i(TAG, "RXSDK OW flowicon load fail, error " + error);
                if (flowIconListener != null) {
                    flowIconListener.failure(adInfo.getAdInfoString(), error.getMsg());
                }
            }
        });
    }

    /**
     * synchronized makes the lazy creation happen once even if loads start from several threads;
     * later calls return the cached instance.
     */
    private static synchronized RXSdkAd getSdkAd() {
        if (sdkAd == null) {
            sdkAd = RXSDK.INSTANCE.createRXSdkAd();
        }
        return sdkAd;
    }

    /**
     * Same pattern as loadOWFlowIcon: store on success, then notify a listener that must already
     * be registered for this id.
     */
    public static void loadOWNativeIcon(final String adId) {
        final RXBridgeOWNativeIconListener nativeIconListener = nativeIconListeners.get(adId);
        getSdkAd().loadOWNativeIcon(adId, new RXSdkAd.RXOWNativeIconAdListener() {
            @Override
            public void success(@NonNull RXAdInfo adInfo, @NonNull RXOWNativeIcon rxowNativeIcon) {
                Log.i(TAG, "RXSDK OW native icon on load success");
                nativeIcons.put(adId, rxowNativeIcon);
                if (nativeIconListener != null) {
                    nativeIconListener.success(adInfo.getAdInfoString());
                }
            }

            @Override
            public void failure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                Log.i(TAG, "RXSDK OW native icon on load fail, error: " + error);
                if (nativeIconListener != null) {
                    nativeIconListener.failure(adInfo.getAdInfoString(), error.getMsg());
                }
            }
        });
    }

    /**
     * Returns an empty string when no icon has been loaded for this id, so callers have to treat
     * an empty result as not ready.
     */
    public static String getOWNativeIconResource(String adId) {
        RXOWNativeIcon rxowNativeIcon = nativeIcons.get(adId);
        if (rxowNativeIcon == null) {
            Log.i(TAG, "RXSDK OW native icon is not ready, please load first");
            return "";
        }

        return rxowNativeIcon.getIconResource();
    }

    /**
     * Each call installs a new event listener on the icon before clicking it, so show-success
     * events go to whichever listener is registered for the id at click time. Unknown ids are
     * logged and nothing is clicked.
     */
    public static void callOWNativeIconClick(String adId) {
        final RXBridgeOWNativeIconListener nativeIconListener = nativeIconListeners.get(adId);
        final RXOWNativeIcon rxowNativeIcon = nativeIcons.get(adId);
        if (rxowNativeIcon == null) {
            Log.i(TAG, "RXSDK OW native icon is not ready, please load first");
            return;
        }
        rxowNativeIcon.setRXOWNativeIconListener(new RXOWNativeIconEventListener() {
            @Override
            public void onAdShowSuccess(@NonNull RXAdInfo adInfo) {
                Log.i(TAG, "RXSDK OW native icon on ad show success");
                if (nativeIconListener != null) {
                    nativeIconListener.onAdShowSuccess(adInfo.getAdInfoString());
                }
            }
        });
        rxowNativeIcon.click();
    }

    /**
     * Delegates to RXWallApi; this class keeps no reference to the listener.
     */
    public static void setOfferWallRewardListener(RXBridgeOWRewardListener listener){
        RXWallApi.INSTANCE.setOfferWallRewardListener(listener);
    }

    /**
     * Read by showOWNative when it starts, so register before calling it.
     */
    public static void setRXOWNativeListener(String adId, RXBridgeOWNativeListener listener){
        nativeListeners.put(adId, listener);
    }

    /**
     * Read by loadOWFlowIcon and the show methods when they start.
     */
    public static void setRXOWFlowIconListener(String adId, RXBridgeOWFlowIconListener listener){
        flowIconListeners.put(adId, listener);
    }

    /**
     * Read by loadOWNativeIcon and callOWNativeIconClick when they start.
     */
    public static void setRXOWNativeIconListener(String adId, RXBridgeOWNativeIconListener listener){
        nativeIconListeners.put(adId, listener);
    }

    public final static void setUserId(String userId) {
        RXWallApi.INSTANCE.setUserId(userId);
    }

    public final static long getUserRewarded() {
        return RXWallApi.INSTANCE.getUserRewarded();
    }

    /**
     * Loads one OW native ad (count 1) and shows it inside the shared container at pixel position
     * x, y with the given size. Unlike the icon loads, it calls RXSDK.INSTANCE.createRXSdkAd()
     * directly instead of using the instance cached by getSdkAd, and it passes RContext's context.
     */
    public static void showOWNative(final String adId, final int width, final int height, final int x, final int y) {

        // Captured when the call starts, as in the other loads.
        final RXBridgeOWNativeListener nativeListener = nativeListeners.get(adId);
        Context context = RContext.getInstance().getContext();
        RXSDK.INSTANCE.createRXSdkAd().loadOWNative(context, adId, 1, new RXSdkAd.RXOWNativeAdListener() {

            @Override
            public void success(@NonNull final RXAdInfo adInfo, @NonNull final List<? extends RXOWNativeAd> ads) {

                Log.i(TAG, "RXSDK OW native on load success");
                // Positioning happens only after a successful load. A failed load therefore leaves
                // any earlier native view attached.
                positionOWNative(width, height, x, y);

                // Only the first ad is used; the request above asked for one.
                final RXOWNativeAd ad = ads.get(0);
                // Event callbacks report the info of the load result
                ad.setRXOWNativeListener(new RXOWNativeEventListener() {
                    @Override
                    public void onAdShow(@NonNull RXAdInfo eventInfo) {
                        Log.i(TAG, "RXSDK OW native on show");
                        if (nativeListener != null) {
                            nativeListener.onAdShow(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onRenderFail(@NonNull RXAdInfo eventInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK OW native on render fail");
                        // Render failure and close both post a detach. The listener is called
                        // right after posting, so the detach may run after the listener returns.
                        destroyOWNative();
                        if (nativeListener != null) {
                            nativeListener.onRenderFail(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onAdClick(@NonNull RXAdInfo eventInfo) {
                        Log.i(TAG, "RXSDK OW native on click");
                        if (nativeListener != null) {
                            nativeListener.onAdClick(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onAdClose(@NonNull RXAdInfo eventInfo) {
                        Log.i(TAG, "RXSDK OW native on close");
                        destroyOWNative();
                        if (nativeListener != null) {
                            nativeListener.onAdClose(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onRenderSuccess(@NonNull View adView) {
                        Log.i(TAG, "RXSDK OW native on render success");
                        // The view reaches the container in two hops: this ViewAddRunnable of type
                        // 1, then an AdActionRunnable of type 1 posted onto the container, which
                        // adds the view at MATCH_PARENT size. Both are queued after the attach
                        // posted during positioning.
                        mainHandler.post(new ViewAddRunnable(adView, 1));
                        if (nativeListener != null) {
                            nativeListener.onRenderSuccess();
                        }
                    }
                });

                // The load success reaches the listener before rendering is queued.
                if (nativeListener != null) {
                    nativeListener.success(adInfo.getAdInfoString());
                }

                // NativeAdRunnable of type 1 calls render() on the main thread; render results
                // come back through the listener set above.
                mainHandler.post(new NativeAdRunnable(ad, 1));
            }

            @Override
            public void failure(@NonNull RXAdInfo adInfo, @NonNull List<RXError> errors) {
                Log.i(TAG, "RXSDK OW native on load fail");
                if (nativeListener != null) {
                    // Only the first error's message is passed, and an empty list sends an empty
                    // string.
                    nativeListener.failure(adInfo.getAdInfoString(), errors.size() > 0 ? errors.get(0).getMsg() : "");
                }
            }
        });
    }

    /**
     * Repositions by rebuilding: the container is detached and attached again with the new size
     * and position.
     */
    public static void positionOWNative(int width, int height, int x, int y) {
        prepareNativeContainer(width, height, x, y);
    }

    /**
     * Does nothing before a container exists. Otherwise it posts the detach to the main thread, so
     * callers off the UI thread can use it.
     */
    public static void destroyOWNative() {

        if (nativeContainer == null) return;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                detachOWNative();
            }
        });
    }

    /**
     * Runs the detach directly, so it must run on the UI thread and only after the container has
     * been created. destroyOWNative is the posted form with the null check.
     */
    public static void detachOWNative() {
        detachContainer();
    }

    private static void prepareNativeContainer(int width, int height, int x, int y) {
        // The detach posted here is queued before the attach posted below, and the main looper
        // runs them in order. The container therefore leaves its old parent before it is added
        // again; adding a view that still has a parent throws IllegalStateException.
        destroyOWNative();

        final Activity targetActivity = findTargetActivity();

        if (targetActivity == null) {
            Log.i(TAG, "RXSDK OW native on load error: find no target activity");
            return;
        }

        // Created once from RContext's context and reused by every later show.
        if (nativeContainer == null) {
            nativeContainer = new FrameLayout(RContext.getInstance().getContext());
        }

        // Posted so the attach runs on the UI thread, after the detach queued above.
        mainHandler.post(() -> attachContainer(targetActivity, x, y, width, height));
    }

    /**
     * Adds the container to the first child of the activity's content view. Position is set with
     * setX/setY in pixels, and width and height go straight into the layout params, so -1 means
     * MATCH_PARENT and -2 means WRAP_CONTENT.
     */
    private static void attachContainer(Activity target, int x, int y, int width, int height) {
        ViewGroup internalView = target.findViewById(android.R.id.content);
        ViewGroup rootView = (ViewGroup) internalView.getChildAt(0);

        nativeContainer.setX(x);
        nativeContainer.setY(y);
        rootView.addView(nativeContainer, new ViewGroup.LayoutParams(width, height));
    }

    /**
     * Removes the ad views first, then takes the container out of its parent if it has one. The
     * container object is kept for reuse.
     */
    private static void detachContainer() {
        nativeContainer.removeAllViews();
        ViewGroup parent = (ViewGroup) nativeContainer.getParent();
        if (parent != null) {
            parent.removeView(nativeContainer);
        }
    }

    /**
     * Returns the live map as a raw Map, not a copy. Changes made through it affect what the show,
     * hide and dismiss calls find.
     */
    public final static Map getFlowIconAds() {
        return flowIconAds;
    }

    /**
     * Live native icon map, returned the same way as getFlowIconAds.
     */
    public final static Map getNativeIcons() {
        return nativeIcons;
    }

}
