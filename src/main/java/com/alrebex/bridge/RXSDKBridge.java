/*
 * Static bridge between a Unity game and the RXSDK ad SDK, in which every call names an ad slot by
 * its unit id. The caller registers listeners per unit with the setRX*Listener methods, and the
 * load and show methods read them once at call time and capture them in the callbacks they create,
 * so listeners must be set before the call they should serve. Successful loads store ads in
 * per-type maps that the show, ready and action methods read back. Interstitial and reward video
 * entries are dropped once shown or once showing fails, so each show needs a new load. Banner and
 * native ads are instead loaded inside showBanner and showNative and placed in FrameLayout
 * containers laid over the Unity layout through tasks posted to the main handler.
 */
package com.alrebex.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.RContext;
import com.alrebex.RXError;
import com.alrebex.RXSDK;
import com.alrebex.out.RXAdInfo;
import com.alrebex.out.RXGameListener;
import com.alrebex.out.RXSdkAd;
import com.alrebex.out.flowicon.FlowConfig;
import com.alrebex.out.flowicon.RXFlowIconAd;
import com.alrebex.out.flowicon.RXFlowIconEventListener;
import com.alrebex.out.interstitial.RXInterstitialAd;
import com.alrebex.out.interstitial.RXInterstitialEventListener;
import com.alrebex.out.nativead.RXNativeAd;
import com.alrebex.out.nativead.RXNativeEventListener;
import com.alrebex.out.nativeicon.RXNativeIconAd;
import com.alrebex.out.nativeicon.RXNativeIconEventListener;
import com.alrebex.out.reward.RXRewardVideoAd;
import com.alrebex.out.reward.RXRewardVideoEventListener;
import com.alrebex.out.splash.RXSplashAd;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RXSDKBridge {

    private static final String TAG = "RXSDKBridge";

    /**
     * Holds the native ad view; created once, then detached and re-added to the Unity layout on
     * each showNative. It is written on the calling thread and used by tasks on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private static FrameLayout nativeContainer;

    /**
     * Null until the first posted createBannerContainer task runs; no code here sets it back to
     * null, so every later showBanner reuses it with its first position and size.
     */
    @SuppressLint("StaticFieldLeak")
    private static FrameLayout bannerContainer;

    /**
     * Each of the five ad maps holds the last successfully loaded ad per unit id, and a later
     * successful load replaces the entry. Only interstitial and reward video entries are removed,
     * when shown or when showing fails; the others stay until replaced.
     */
    private static final Map<String, RXSplashAd> splashAds = new ConcurrentHashMap<>();

    private static final Map<String, RXFlowIconAd> flowIconAds = new ConcurrentHashMap<>();

    private static final Map<String, RXNativeIconAd> nativeIconAds = new ConcurrentHashMap<>();

    private static final Map<String, RXRewardVideoAd> rewardVideoAds = new ConcurrentHashMap<>();

    private static final Map<String, RXInterstitialAd> interstitialAds = new ConcurrentHashMap<>();

    /**
     * Listener maps are read when a load or show starts and the value is captured in the
     * callbacks, so a listener registered after that call does not receive its events; a missing
     * entry makes the forwarding callbacks only log.
     */
    private static final Map<String, RXBridgeSplashListener> splashListeners = new ConcurrentHashMap<>();

    private static final Map<String, RXBridgeBannerListener> bannerListeners = new ConcurrentHashMap<>();

    private static final Map<String, RXBridgeNativeListener> nativeListeners = new ConcurrentHashMap<>();

    private static final Map<String, RXBridgeFlowIconListener> flowIconListeners = new ConcurrentHashMap<>();

    private static final Map<String, RXBridgeNativeIconListener> nativeIconListeners = new ConcurrentHashMap<>();

    private static final Map<String, RXBridgeRewardVideoListener> rewardVideoListeners = new ConcurrentHashMap<>();

    private static final Map<String, RXBridgeInterstitialListener> interstitialListeners = new ConcurrentHashMap<>();

    /**
     * Game listeners receive the raw RXAdInfo, unlike the other listeners, which receive its info
     * string.
     */
    private static final Map<String, RXGameListener> gameListeners = new ConcurrentHashMap<>();

    /**
     * Created lazily by getSdkAd and reused for flow icon, interstitial, native icon, reward video
     * and splash loads; banner and native loads create a fresh instance on each call instead.
     */
    private static RXSdkAd sdkAd = null;

    /**
     * Bound to the main looper, so every view change posted here runs on the UI thread whatever
     * thread called the bridge; posts run in the order they were made.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Built on the first showBanner and never replaced, so each refresh reloads with the unit,
     * position, size and interval of that first call even if later calls pass other values.
     */
    private static Runnable bannerRefreshTask = null;

    /**
     * Returns the live map rather than a copy, so changes made by the caller affect what the show
     * and ready methods find.
     */
    public static Map getRewardVideoAds() {
        return rewardVideoAds;
    }

    public static Map getSplashAds() {
        return splashAds;
    }

    public static Map getFlowIconAds() {
        return flowIconAds;
    }

    /**
     * 点击原生icon广告
     *
     * @param unitId Unity传递的广告位id
     */
    public static void callNativeIconClick(String unitId) {
        // The listener is read before the ad check and may be null; every forwarded event then
        // only logs.
        final RXBridgeNativeIconListener iconListener = nativeIconListeners.get(unitId);
        final RXNativeIconAd iconAd = nativeIconAds.get(unitId);
        if (iconAd == null) {
            Log.i(TAG, "RXSDK native icon is not ready, please load first");
            return;
        }
        // Event and game listeners are attached again on every click, replacing those from an
        // earlier click of the same ad.
        iconAd.setRXNativeIconListener(new RXNativeIconEventListener() {
            @Override
            public void onAdShowFailure(@NonNull RXAdInfo info, @NonNull RXError error) {
                Log.i(TAG, "RXSDK native icon on ad show fail, error: " + error);
                if (iconListener != null) {
                    iconListener.onAdShowFailure(info.getAdInfoString(), error.getMsg());
                }
            }

            @Override
            public void onAdShowSuccess(@NonNull RXAdInfo info) {
                Log.i(TAG, "RXSDK native icon on ad show success");
                if (iconListener != null) {
                    iconListener.onAdShowSuccess(info.getAdInfoString());
                }
            }

            @Override
            public void onClosed(@NonNull RXAdInfo info) {
                Log.i(TAG, "RXSDK native icon on closed");
                if (iconListener != null) {
                    iconListener.onClosed(info.getAdInfoString());
                }
            }

            @Override
            public void onRefresh(@NonNull RXAdInfo info, @NonNull String error) {
                Log.i(TAG, "RXSDK native icon on refresh");
                if (iconListener != null) {
                    iconListener.onRefresh(info.getAdInfoString(), error);
                }
            }

            @Override
            public void onRewarded(@NonNull RXAdInfo info) {
                Log.i(TAG, "RXSDK native icon on rewarded");
                if (iconListener != null) {
                    iconListener.onRewarded(info.getAdInfoString());
                }
            }
        });
        final RXGameListener gameListener = gameListeners.get(unitId);
        iconAd.setRXGameListener(new RXGameListener() {
            @Override
            public void onGameShow(@NonNull RXAdInfo adInfo) {
                if (gameListener != null) {
                    gameListener.onGameShow(adInfo);
                }
            }

            @Override
            public void onGameStart(@NonNull RXAdInfo adInfo) {
                if (gameListener != null) {
                    gameListener.onGameStart(adInfo);
                }
            }
        });
        // The click comes after both listeners are set so that events caused by it reach the
        // listeners registered now.
        iconAd.click();
    }

    /**
     * Null until the first showBanner; the banner forwarder and load callback post and remove this
     * same instance.
     */
    public static Runnable getBannerRefreshTask() {
        return bannerRefreshTask;
    }

    /**
     * Posts a removal only if a container exists at call time; the removal runs later on the main
     * thread and leaves nativeContainer set so it can be reused.
     */
    public static void destroyNative() {
        if (nativeContainer != null) {
            mainHandler.post(() -> {
                removeNativeContainer();
            });
        }
    }

    /**
     * 销毁浮标广告
     *
     * @param unitId Unity传递的广告位id
     */
    public static void dismissFlowIcon(String unitId) {
        // The entry is not removed from flowIconAds, so later hide, show or dismiss calls still
        // find this ad.
        final RXFlowIconAd adItem = flowIconAds.get(unitId);
        if (adItem == null) {
            Log.i(TAG, "RXSDK flowicon has not been loaded, please load first");
            return;
        }
        adItem.dismiss();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static FrameLayout getBannerContainer() {
        return bannerContainer;
    }

    /**
     * Returns the live map; BannerLoadCallback reads the game listener for its unit through it
     * when a load succeeds.
     */
    public static Map getGameListeners() {
        return gameListeners;
    }

    /**
     * 获取原生icon广告的图片资源
     *
     * @param unitId Unity传递的广告位id
     */
    public static String getNativeIconResource(String unitId) {
        // Returns the empty string rather than null when nothing was loaded for the unit.
        RXNativeIconAd iconAd = nativeIconAds.get(unitId);
        if (iconAd == null) {
            Log.i(TAG, "RXSDK native icon is not ready, please load first");
            return "";
        }
        return iconAd.getIconResource();
    }

    public static FrameLayout getNativeContainer() {
        return nativeContainer;
    }

    /**
     * 隐藏浮标广告
     *
     * @param unitId Unity传递的广告位id
     */
    public static void hideFlowIcon(String unitId) {
        // Like dismissFlowIcon, this keeps the map entry in place.
        final RXFlowIconAd adItem = flowIconAds.get(unitId);
        if (adItem == null) {
            Log.i(TAG, "RXSDK flowicon has not been loaded, please load first");
            return;
        }
        adItem.hide();
    }

    public static Map getInterstitialAds() {
        return interstitialAds;
    }

    /**
     * 初始化RXSDK的广告
     *
     * @param gameId   游戏id
     * @param listener 初始化回调
     */
    public static void init(String gameId, final RXBridgeInitListener listener) {
        // Each SDK result is passed straight to the listener, which is called without a null
        // check, so a listener is required.
        RXSDK.INSTANCE.init(gameId, new RXSDK.RXSDKInitListener() {
            @Override
            public void onSDKInitSuccess() {
                Log.i(TAG, "RXSDK init success");
                listener.onSDKInitSuccess();
            }

            @Override
            public void onSDKInitFailure(@Nullable RXError error) {
                // A null error is reported with this fixed message, so the listener always gets a
                // string.
                String errMsg = "init fail, no error msg";
                if (error != null) {
                    errMsg = error.getMsg();
                }
                Log.i(TAG, "RXSDK init fail, error " + errMsg);
                listener.onSDKInitFailure(errMsg);
            }
        });
    }

    /**
     * 查询广告是否准备就绪
     *
     * @param unitId Unity传递的广告位id
     */
    public static boolean isInterstitialReady(String unitId) {
        // False both when nothing was loaded and when the loaded ad reports not ready; because a
        // show removes the entry, this stays false until the next successful load.
        RXInterstitialAd adItem = interstitialAds.get(unitId);
        if (adItem == null) {
            return false;
        }
        return adItem.isReady();
    }

    /**
     * 查询广告是否准备就绪
     *
     * @param unitId Unity传递的广告位id
     */
    public static boolean isRewardVideoReady(String unitId) {
        // Follows the same rule as isInterstitialReady: the entry disappears after a show or
        // failed show.
        final RXRewardVideoAd adItem = rewardVideoAds.get(unitId);
        if (adItem == null) {
            return false;
        }
        return adItem.isReady();
    }

    /**
     * 查询广告是否准备就绪
     *
     * @param unitId Unity传递的广告位id
     */
    public static boolean isSplashReady(String unitId) {
        // Splash entries are never removed here, so after a show the answer comes from the stored
        // ad itself.
        RXSplashAd adItem = splashAds.get(unitId);
        if (adItem == null) {
            return false;
        }
        return adItem.isReady();
    }

    public static Map getNativeIconAds() {
        return nativeIconAds;
    }

    /**
     * Prefers the Unity activity and falls back to the activity held by RContext. The fallback is
     * repeated in both catch blocks so that a failing Unity lookup, including an Error such as a
     * missing class, still yields the RContext activity. Returns null when neither is available.
     */
    private static Activity getCurrentActivity() {
        Activity currentActivity = null;
        // 尝试直接获取当前Activity实例
        try {
            currentActivity = UnityPlayer.currentActivity;
            if (null == currentActivity && RContext.getInstance().getActivity() != null) {
                currentActivity = RContext.getInstance().getActivity();
            }
        } catch (Exception e) {
            if (null == currentActivity && RContext.getInstance().getActivity() != null) {
                currentActivity = RContext.getInstance().getActivity();
            }
        } catch (Error e) {
            if (null == currentActivity && RContext.getInstance().getActivity() != null) {
                currentActivity = RContext.getInstance().getActivity();
            }
        }
        return currentActivity;
    }

    /**
     * Empties the container and detaches it from its parent so addNativeContainer can add it
     * again; Android throws IllegalStateException when a view that still has a parent is added. It
     * must run on the main thread with nativeContainer already created.
     */
    private static void removeNativeContainer() {
        nativeContainer.removeAllViews();
        ViewGroup parent = (ViewGroup) nativeContainer.getParent();
        if (parent != null) {
            parent.removeView(nativeContainer);
        }
    }

    /**
     * 加载浮标广告
     *
     * @param unitId Unity传递的广告位id
     */
    public static void loadFlowIcon(final String unitId) {
        // Only a success stores the ad; a failure leaves any earlier ad for the unit in place.
        final RXBridgeFlowIconListener flowIconListener = flowIconListeners.get(unitId);
        getSdkAd().loadFlowIcon(unitId, new RXSdkAd.RXFlowIconAdListener() {
            @Override
            public void success(@NonNull RXAdInfo adInfo, @NonNull RXFlowIconAd adItem) {
                Log.i(TAG, "RXSDK flowicon load success");
                flowIconAds.put(unitId, adItem);
                if (flowIconListener != null) {
                    flowIconListener.success(adInfo.getAdInfoString());
                }
            }

            @Override
            public void failure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                Log.i(TAG, "RXSDK flowicon load fail, error " + error);
                if (flowIconListener != null) {
                    flowIconListener.failure(adInfo.getAdInfoString(), error.getMsg());
                }
            }
        });
    }

    /**
     * 加载插屏广告
     *
     * @param unitId Unity传递的广告位id
     */
    public static void loadInterstitial(final String unitId) {
        final RXBridgeInterstitialListener interstitialListener = interstitialListeners.get(unitId);
        getSdkAd().loadInterstitial(unitId, 0.0,
                new RXSdkAd.RXInterstitialAdListener() {

                    @Override
                    public void success(@NonNull RXAdInfo adInfo, @NonNull RXInterstitialAd adItem) {
                        Log.i(TAG, "RXSDK interstitial load success");
                        // The stored ad is what showInterstitial and isInterstitialReady read.
                        interstitialAds.put(unitId, adItem);
                        if (interstitialListener != null) {
                            interstitialListener.success(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void failure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK interstitial load fail, error " + error);
                        if (interstitialListener != null) {
                            interstitialListener.failure(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载原生icon广告
     *
     * @param unitId Unity传递的广告位id
     */
    public static void loadNativeIcon(final String unitId) {
        final RXBridgeNativeIconListener iconListener = nativeIconListeners.get(unitId);
        getSdkAd().loadNativeIcon(unitId, new RXSdkAd.RXNativeIconAdListener() {
            @Override
            public void success(@NonNull RXAdInfo adInfo, @NonNull RXNativeIconAd adItem) {
                Log.i(TAG, "RXSDK native icon on load success");
                // Storing here is what callNativeIconClick, getNativeIconResource and
                // onNativeIconImpression depend on; without it they log and return.
                nativeIconAds.put(unitId, adItem);
                if (iconListener != null) {
                    iconListener.success(adInfo.getAdInfoString());
                }
            }

            @Override
            public void failure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                Log.i(TAG, "RXSDK native icon on load fail, error: " + error);
                if (iconListener != null) {
                    iconListener.failure(adInfo.getAdInfoString(), error.getMsg());
                }
            }
        });
    }

    /**
     * 加载激励广告
     *
     * @param unitId Unity传递的广告位id
     */
    public static void loadRewardVideo(final String unitId) {
        final RXBridgeRewardVideoListener rewardVideoListener = rewardVideoListeners.get(unitId);
        getSdkAd().loadRewardVideo(unitId, 0.0,
                new RXSdkAd.RXRewardVideoAdListener() {

                    @Override
                    public void success(@NonNull RXAdInfo adInfo, @NonNull RXRewardVideoAd adItem) {
                        Log.i(TAG, "RXSDK reward video load success");
                        // A failed load does not remove an earlier entry, so an older loaded ad
                        // that was never shown remains available.
                        rewardVideoAds.put(unitId, adItem);
                        if (rewardVideoListener != null) {
                            rewardVideoListener.success(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void failure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK reward video load fail, error " + error);
                        if (rewardVideoListener != null) {
                            rewardVideoListener.failure(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载开屏广告
     *
     * @param unitId       Unity传递的广告位id
     * @param timeout      开屏超时时间
     */
    public static void loadSplash(String unitId, int timeout) {
        // Unlike the other loads, splash reports a separate timeout callback; neither timeout nor
        // failure stores an ad.
        final RXBridgeSplashListener splashListener = splashListeners.get(unitId);
        getSdkAd().loadSplash(unitId, timeout, 0.0, new RXSdkAd.RXSplashAdListener() {
            @Override
            public void success(@NonNull RXAdInfo adInfo, @NonNull RXSplashAd adItem) {
                Log.i(TAG, "RXSDK splash load success");
                // Read back through getSplashAd and isSplashReady rather than by showSplash
                // itself.
                splashAds.put(unitId, adItem);
                if (splashListener != null) {
                    splashListener.success(adInfo.getAdInfoString());
                }
            }

            @Override
            public void failure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                Log.i(TAG, "RXSDK splash load fail, error " + error);
                if (splashListener != null) {
                    splashListener.failure(adInfo.getAdInfoString(), error.getMsg());
                }
            }

            @Override
            public void timeout(@NonNull RXAdInfo adInfo) {
                Log.i(TAG, "RXSDK splash load timeout");
                if (splashListener != null) {
                    splashListener.timeout(adInfo.getAdInfoString());
                }
            }
        });
    }

    /**
     * Only removes the child views; the container stays attached to the Unity layout so the next
     * banner view can be added to it. It must run on the main thread with bannerContainer
     * non-null.
     */
    private static void removeBannerContainer() {
        bannerContainer.removeAllViews();
    }

    /**
     * Synchronized so that concurrent first calls share one instance instead of each creating its
     * own.
     */
    private static synchronized RXSdkAd getSdkAd() {
        if (sdkAd == null) {
            sdkAd = RXSDK.INSTANCE.createRXSdkAd();
        }
        return sdkAd;
    }

    /**
     * 销毁横幅广告
     */
    public static void clearBanner() {
        // Posted to the main thread, and it does not cancel a refresh already posted on
        // mainHandler.
        mainHandler.post(() -> {
            // Checked inside the posted task, since the container may be created by a task posted
            // earlier.
            if (bannerContainer != null) {
                removeBannerContainer();
            }
        });
    }

    /**
     * 原生icon广告展示
     *
     * @param unitId Unity传递的广告位id
     */
    public static void onNativeIconImpression(String unitId) {
        // Reports an impression for the stored icon; nothing is reported when no icon was loaded
        // for the unit.
        RXNativeIconAd iconAdItem = nativeIconAds.get(unitId);
        if (iconAdItem == null) {
            Log.i(TAG, "RXSDK native icon is not ready, please load first");
            return;
        }
        iconAdItem.onImpression();
    }

    /**
     * 销毁原生广告
     */
    public static void clearNative() {
        // The removal is posted to the main thread and skipped when no container exists yet.
        mainHandler.post(() -> {
            if (nativeContainer != null) {
                removeNativeContainer();
            }
        });
    }

    /**
     * 设置GDPR信息
     *
     * @param state 是否授权
     */
    public static void setGDPR(boolean state) {
        RXSDK.INSTANCE.setGDPRAuth(state);
    }

    /**
     * 设置横幅广告的事件分发listener
     *
     * @param unitId   Unity传递的广告位id
     * @param listener 用于分发横幅广告事件的Listener
     */
    public static void setRXBannerListener(String unitId, RXBridgeBannerListener listener) {
        // Read at each banner load, including the loads done by refresh, so a replacement takes
        // effect from the next rotation.
        bannerListeners.put(unitId, listener);
    }

    /**
     * 设置浮标广告的事件分发listener
     *
     * @param unitId   Unity传递的广告位id
     * @param listener 用于分发浮标广告事件的Listener
     */
    public static void setRXFlowIconListener(String unitId, RXBridgeFlowIconListener listener) {
        // Read by loadFlowIcon and again by each show call, so load and display events go to
        // whichever listener was registered at each of those moments.
        flowIconListeners.put(unitId, listener);
    }

    /**
     * 设置小游戏事件的透传listener
     *
     * @param unitId   Unity传递的广告位id
     * @param listener 用于响应游戏事件的listener
     */
    public static void setRXGameListener(String unitId, RXGameListener listener) {
        // The entry is read when an ad is shown or clicked, or when a banner or native load
        // succeeds, not when it is set.
        gameListeners.put(unitId, listener);
    }

    /**
     * 设置插屏广告的事件分发listener
     *
     * @param unitId   Unity传递的广告位id
     * @param listener 用于分发插屏广告事件的Listener
     */
    public static void setRXInterstitialListener(String unitId, RXBridgeInterstitialListener listener) {
        interstitialListeners.put(unitId, listener);
    }

    /**
     * 设置原生icon广告的事件分发listener
     *
     * @param unitId   Unity传递的广告位id
     * @param listener 用于分发原生icon广告事件的Listener
     */
    public static void setRXNativeIconListener(String unitId, RXBridgeNativeIconListener listener) {
        nativeIconListeners.put(unitId, listener);
    }

    /**
     * 设置原生广告的事件分发listener
     *
     * @param unitId   Unity传递的广告位id
     * @param listener 用于分发原生广告事件的Listener
     */
    public static void setRXNativeListener(String unitId, RXBridgeNativeListener listener) {
        // Read once at each showNative call and captured for all events of that ad.
        nativeListeners.put(unitId, listener);
    }

    /**
     * 设置激励广告的事件分发listener
     *
     * @param unitId   Unity传递的广告位id
     * @param listener 用于分发激励广告事件的Listener
     */
    public static void setRXRewardVideoListener(String unitId, RXBridgeRewardVideoListener listener) {
        rewardVideoListeners.put(unitId, listener);
    }

    /**
     * 设置开屏广告的事件分发listener
     *
     * @param unitId     Unity传递的广告位id
     * @param listener   用于分发开屏广告事件的Listener
     */
    public static void setRXSplashListener(String unitId, RXBridgeSplashListener listener) {
        splashListeners.put(unitId, listener);
    }

    /**
     * 展示横幅广告
     *
     * @param unitId          Unity传递的广告位id
     * @param onTop           位置，0为屏幕顶部，其他为屏幕底部
     * @param width           容器宽，单位为像素
     * @param height          容器高，单位为像素
     * @param refreshInterval 轮播间隔，单位为毫秒
     */
    public static void showBanner(String unitId, int onTop, int width, int height, long refreshInterval) {
        // The container is attached by a posted task while loading starts at once, so the load can
        // finish before the container exists.
        attachBannerContainer(onTop, width, height);
        // Built once and capturing this call's arguments; a later showBanner with other size or
        // interval still refreshes with the first values.
        if (null == bannerRefreshTask) {
            bannerRefreshTask = () -> {
                refreshBanner(unitId, onTop, width, height, refreshInterval);
            };
        }
        // Rotation trace with refreshInterval 30000: the load succeeds and the ad shows, the
        // forwarder posts the refresh task for 30 seconds later, and the task empties the
        // container and calls showBanner again, which loads the next banner into the same
        // container.
        loadBannerAd(unitId, refreshInterval);
    }

    /**
     * 展示浮标广告
     *
     * @param unitId            Unity传递的广告位id
     * @param isStatusBarShowed 是否使用沉浸式状态栏
     * @param x                 浮标宽
     * @param y                 浮标高
     */
    public static void showFlowIcon(String unitId, boolean isStatusBarShowed, int x, int y) {
        // Listeners are looked up here, not at load time, so registering them between load and
        // show is enough for the display events.
        final RXFlowIconAd adItem = flowIconAds.get(unitId);
        if (adItem == null) {
            Log.i(TAG, "RXSDK flowicon has not been loaded, please load first");
            return;
        }
        final RXBridgeFlowIconListener flowIconListener = flowIconListeners.get(unitId);
        final RXGameListener gameListener = gameListeners.get(unitId);
        // A fresh config with new forwarding listeners is built on every show and replaces the one
        // set by an earlier show.
        FlowConfig.Builder fcb = new FlowConfig.Builder()
                .setDragEnable(true)
                .setImmersionStatusBar(isStatusBarShowed)
                .setFlowEventListener(new RXFlowIconEventListener() {
                    @Override
                    public void onCreated(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on created");
                        if (flowIconListener != null) {
                            flowIconListener.onCreated(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onCreateError(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK flowicon on created, error: " + error.getMsg());
                        if (flowIconListener != null) {
                            flowIconListener.onCreateError(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onShow(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on show");
                        if (flowIconListener != null) {
                            flowIconListener.onShow(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onShowFailure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK flowicon on show fail, error: " + error.getMsg());
                        if (flowIconListener != null) {
                            flowIconListener.onShowFailure(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onHide(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on hide");
                        if (flowIconListener != null) {
                            flowIconListener.onHide(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onDismiss(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on dismiss");
                        if (flowIconListener != null) {
                            flowIconListener.onDismiss(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onClick(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on click");
                        if (flowIconListener != null) {
                            flowIconListener.onClick(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onRewarded(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on rewarded");
                        if (flowIconListener != null) {
                            flowIconListener.onRewarded(adInfo.getAdInfoString());
                        }
                    }
                })
                .setRXGameListener(new RXGameListener() {
                    @Override
                    public void onGameShow(@NonNull RXAdInfo adInfo) {
                        if (gameListener != null) {
                            gameListener.onGameShow(adInfo);
                        }
                    }

                    @Override
                    public void onGameStart(@NonNull RXAdInfo adInfo) {
                        if (gameListener != null) {
                            gameListener.onGameStart(adInfo);
                        }
                    }
                });
        // Size is applied only when both values are positive; for example 0 and 80 skips setSize
        // entirely.
        if (x > 0 && y > 0) {
            fcb.setSize(x, y);
        }
        adItem.setFlowConfig(fcb.build());
        // With no activity the config is set but the icon is not shown, and only a log line
        // records it; no listener is called.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            adItem.show(activity);
        } else {
            Log.i(TAG, "RXSDK flowicon on load error: find no target activity");
        }
    }

    /**
     * 展示浮标广告
     *
     * @param unitId            Unity传递的广告位id
     * @param isStatusBarShowed 是否使用沉浸式状态栏
     * @param width             浮标宽
     * @param height            浮标高
     * @param x                 x轴方向的偏移量
     * @param y                 y轴方向的偏移量
     */
    public static void showFlowIconWithLocation(String unitId, boolean isStatusBarShowed, int width, int height, int x, int y) {
        // Runs the same steps as showFlowIcon and adds an explicit location.
        final RXFlowIconAd adItem = flowIconAds.get(unitId);
        if (adItem == null) {
            Log.i(TAG, "RXSDK flowicon has not been loaded, please load first");
            return;
        }
        final RXBridgeFlowIconListener flowIconListener = flowIconListeners.get(unitId);
        final RXGameListener gameListener = gameListeners.get(unitId);
        FlowConfig.Builder fcb = new FlowConfig.Builder()
                .setDragEnable(true)
                .setImmersionStatusBar(isStatusBarShowed)
                .setFlowEventListener(new RXFlowIconEventListener() {
                    @Override
                    public void onCreated(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on created");
                        if (flowIconListener != null) {
                            flowIconListener.onCreated(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onCreateError(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK flowicon on created, error: " + error.getMsg());
                        if (flowIconListener != null) {
                            flowIconListener.onCreateError(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onShow(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on show");
                        if (flowIconListener != null) {
                            flowIconListener.onShow(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onShowFailure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK flowicon on show fail, error: " + error.getMsg());
                        if (flowIconListener != null) {
                            flowIconListener.onShowFailure(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onHide(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on hide");
                        if (flowIconListener != null) {
                            flowIconListener.onHide(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onDismiss(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on dismiss");
                        if (flowIconListener != null) {
                            flowIconListener.onDismiss(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onClick(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on click");
                        if (flowIconListener != null) {
                            flowIconListener.onClick(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onRewarded(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on rewarded");
                        if (flowIconListener != null) {
                            flowIconListener.onRewarded(adInfo.getAdInfoString());
                        }
                    }
                })
                .setRXGameListener(new RXGameListener() {
                    @Override
                    public void onGameShow(@NonNull RXAdInfo adInfo) {
                        if (gameListener != null) {
                            gameListener.onGameShow(adInfo);
                        }
                    }

                    @Override
                    public void onGameStart(@NonNull RXAdInfo adInfo) {
                        if (gameListener != null) {
                            gameListener.onGameStart(adInfo);
                        }
                    }
                });
        if (width > 0 && height > 0) {
            fcb.setSize(width, height);
        }
        // The location is set when either coordinate is non-negative, so -1 and 40 still call
        // setLocation with -1 as x; only two negative values skip it.
        if (x >= 0 || y >= 0) {
            fcb.setLocation(x, y);
        }
        adItem.setFlowConfig(fcb.build());
        Activity activity = getCurrentActivity();
        if (activity != null) {
            adItem.show(activity);
        } else {
            Log.i(TAG, "RXSDK flowicon on load error: find no target activity");
        }
    }

    /**
     * 展示浮标广告
     *
     * @param unitId            Unity传递的广告位id
     * @param isStatusBarShowed 是否使用沉浸式状态栏
     * @param width             浮标宽
     * @param height            浮标高
     * @param x                 x轴方向的偏移量，x的百分比形式
     * @param y                 y轴方向的偏移量，y的百分比形式
     */
    public static void showFlowIconWithPercentLocation(String unitId, boolean isStatusBarShowed, int width, int height, int x, int y) {
        // Runs the same steps as showFlowIcon, with the location given in percent.
        final RXFlowIconAd adItem = flowIconAds.get(unitId);
        if (adItem == null) {
            Log.i(TAG, "RXSDK flowicon has not been loaded, please load first");
            return;
        }
        final RXBridgeFlowIconListener flowIconListener = flowIconListeners.get(unitId);
        final RXGameListener gameListener = gameListeners.get(unitId);
        FlowConfig.Builder fcb = new FlowConfig.Builder()
                .setDragEnable(true)
                .setImmersionStatusBar(isStatusBarShowed)
                .setFlowEventListener(new RXFlowIconEventListener() {
                    @Override
                    public void onCreated(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on created");
                        if (flowIconListener != null) {
                            flowIconListener.onCreated(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onCreateError(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK flowicon on created, error: " + error.getMsg());
                        if (flowIconListener != null) {
                            flowIconListener.onCreateError(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onShow(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on show");
                        if (flowIconListener != null) {
                            flowIconListener.onShow(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onShowFailure(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK flowicon on show fail, error: " + error.getMsg());
                        if (flowIconListener != null) {
                            flowIconListener.onShowFailure(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onHide(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on hide");
                        if (flowIconListener != null) {
                            flowIconListener.onHide(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onDismiss(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on dismiss");
                        if (flowIconListener != null) {
                            flowIconListener.onDismiss(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onClick(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on click");
                        if (flowIconListener != null) {
                            flowIconListener.onClick(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onRewarded(@NonNull RXAdInfo adInfo) {
                        Log.i(TAG, "RXSDK flowicon on rewarded");
                        if (flowIconListener != null) {
                            flowIconListener.onRewarded(adInfo.getAdInfoString());
                        }
                    }
                })
                .setRXGameListener(new RXGameListener() {
                    @Override
                    public void onGameShow(@NonNull RXAdInfo adInfo) {
                        if (gameListener != null) {
                            gameListener.onGameShow(adInfo);
                        }
                    }

                    @Override
                    public void onGameStart(@NonNull RXAdInfo adInfo) {
                        if (gameListener != null) {
                            gameListener.onGameStart(adInfo);
                        }
                    }
                });
        if (width > 0 && height > 0) {
            fcb.setSize(width, height);
        }
        // Both values must lie in 0 to 100; for example 50 and 120 skips setPercentLocation, so no
        // location is set on this builder.
        if (x >= 0 && x <= 100 && y >= 0 && y <= 100) {
            fcb.setPercentLocation(x, y);
        }
        adItem.setFlowConfig(fcb.build());
        Activity activity = getCurrentActivity();
        if (activity != null) {
            adItem.show(activity);
        } else {
            Log.i(TAG, "RXSDK flowicon on load error: find no target activity");
        }
    }

    /**
     * 展示插屏广告
     *
     * @param unitId Unity传递的广告位id
     */
    public static void showInterstitial(String unitId) {
        final RXInterstitialAd adItem = interstitialAds.get(unitId);
        if (adItem == null) {
            Log.i(TAG, "RXSDK interstitial has not been loaded, please load first!");
            return;
        }
        final RXBridgeInterstitialListener interstitialListener = interstitialListeners.get(unitId);
        // The event listener is set on every show and replaces one from an earlier show of the
        // same ad object.
        adItem.setInterstitialEventListener(new RXInterstitialEventListener() {
            @Override
            public void onAdShow(@NonNull RXAdInfo adInfo) {
                Log.i(TAG, "RXSDK interstitial on ad show");
                if (interstitialListener != null) {
                    interstitialListener.onAdShow(adInfo.getAdInfoString());
                }
                // Removing the entry on show means the unit needs a new loadInterstitial before it
                // can be shown again, and isInterstitialReady returns false until then.
                interstitialAds.remove(unitId);
            }

            @Override
            public void onAdShowFail(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                Log.i(TAG, "RXSDK interstitial on ad show fail, error " + error);
                if (interstitialListener != null) {
                    interstitialListener.onAdShowFail(adInfo.getAdInfoString(), error.getMsg());
                }
                // A failed show also drops the ad, so the same reload rule applies after failure.
                interstitialAds.remove(unitId);
            }

            @Override
            public void onAdClick(@NonNull RXAdInfo adInfo) {
                Log.i(TAG, "RXSDK interstitial on ad click");
                if (interstitialListener != null) {
                    interstitialListener.onAdClick(adInfo.getAdInfoString());
                }
            }

            @Override
            public void onAdClose(@NonNull RXAdInfo adInfo) {
                Log.i(TAG, "RXSDK interstitial on ad close");
                if (interstitialListener != null) {
                    interstitialListener.onAdClose(adInfo.getAdInfoString());
                }
            }
        });
        final RXGameListener gameListener = gameListeners.get(unitId);
        adItem.setRXGameListener(new RXGameListener() {
            @Override
            public void onGameShow(@NonNull RXAdInfo adInfo) {
                if (gameListener != null) {
                    gameListener.onGameShow(adInfo);
                }
            }

            @Override
            public void onGameStart(@NonNull RXAdInfo adInfo) {
                if (gameListener != null) {
                    gameListener.onGameStart(adInfo);
                }
            }
        });
        // When the ad is not ready the listeners stay attached and the entry stays in the map, so
        // a later call can try again.
        if (adItem.isReady()){
            adItem.show();
        } else {
            Log.i(TAG, "RXSDK interstitial is not ready, please try to load again!");
        }
    }

    /**
     * 展示原生广告
     *
     * @param unitId          Unity传递的广告位id
     * @param width           容器宽，单位为像素
     * @param height          容器高，单位为像素
     * @param x               x轴方向的偏移量，单位为像素
     * @param y               y轴方向的偏移量，单位为像素
     */
    public static void showNative(String unitId, final int width, final int height, final int x, final int y) {
        // Loads and shows in one step: a fresh SDK ad object requests a native ad, and on success
        // the container is prepared, listeners are attached, success is reported and rendering is
        // posted to the main thread; the rendered view is then posted to a NativeAdRunnable.
        final RXBridgeNativeListener nativeListener = nativeListeners.get(unitId);
        RXSDK.INSTANCE.createRXSdkAd().loadNative(RContext.getInstance().getContext(), unitId, 1, 0.0, new RXSdkAd.RXNativeAdListener() {
            @Override
            public void failure(@NonNull RXAdInfo adInfo, @NonNull List<RXError> list) {
                Log.i(TAG, "RXSDK native on load fail");
                if (nativeListener != null) {
                    // Only the first error's message is forwarded; an empty error list sends an
                    // empty string.
                    nativeListener.failure(adInfo.getAdInfoString(), list.size() > 0 ? list.get(0).getMsg() : "");
                }
            }

            @Override
            public void success(@NonNull final RXAdInfo adInfo, @NonNull List<? extends RXNativeAd> list) {
                Log.i(TAG, "RXSDK native on load success");
                // Called from the SDK callback; prepareNativeContainer posts all of its view work
                // to the main thread.
                attachNativeContainer(width, height, x, y);
                // Only the first ad of the list is used.
                final RXNativeAd adItem = list.get(0);
                // 事件回调统一上报加载时的广告信息
                adItem.setRXNativeListener(new RXNativeEventListener() {
                    @Override
                    public void onRenderFail(@NonNull RXAdInfo eventInfo, @NonNull RXError error) {
                        Log.i(TAG, "RXSDK native on render fail");
                        // Render failure and close both post removal of the container through
                        // destroyNative, so nothing stays on screen after either event.
                        destroyNative();
                        if (nativeListener != null) {
                            nativeListener.onRenderFail(adInfo.getAdInfoString(), error.getMsg());
                        }
                    }

                    @Override
                    public void onRenderSuccess(@NonNull View adView) {
                        Log.i(TAG, "RXSDK native on render success");
                        mainHandler.post(new NativeAdRunnable(adView, 0));
                        if (nativeListener != null) {
                            nativeListener.onRenderSuccess();
                        }
                    }

                    @Override
                    public void onAdClick(@NonNull RXAdInfo eventInfo) {
                        Log.i(TAG, "RXSDK native on click");
                        if (nativeListener != null) {
                            nativeListener.onAdClick(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onAdShow(@NonNull RXAdInfo eventInfo) {
                        Log.i(TAG, "RXSDK native on show");
                        if (nativeListener != null) {
                            nativeListener.onAdShow(adInfo.getAdInfoString());
                        }
                    }

                    @Override
                    public void onAdClose(@NonNull RXAdInfo eventInfo) {
                        Log.i(TAG, "RXSDK native on close");
                        destroyNative();
                        if (nativeListener != null) {
                            nativeListener.onAdClose(adInfo.getAdInfoString());
                        }
                    }
                });
                // Looked up when the load succeeds, so the game listener registered at that moment
                // is used.
                RXGameListener gameListener = gameListeners.get(unitId);
                adItem.setRXGameListener(new NativeGameListenerProxy(gameListener));
                if (nativeListener != null) {
                    nativeListener.success(adInfo.getAdInfoString());
                }
                // Posted after the container tasks queued by attachNativeContainer, and the
                // handler runs posts in order, so when an activity was found the container is
                // attached before rendering starts.
                mainHandler.post(() -> {
                    adItem.render();
                });
            }
        });
    }

    /**
     * 展示激励广告
     *
     * @param unitId Unity传递的广告位id
     */
    public static void showRewardVideo(String unitId) {
        final RXRewardVideoAd adItem = rewardVideoAds.get(unitId);
        if (adItem == null) {
            Log.i(TAG, "RXSDK reward video has not been loaded, please load first!");
            return;
        }
        final RXBridgeRewardVideoListener rewardVideoListener = rewardVideoListeners.get(unitId);
        adItem.setRewardVideoEventListener(new RXRewardVideoEventListener() {
            @Override
            public void onAdShow(@NonNull RXAdInfo adInfo) {
                Log.i(TAG, "RXSDK reward video on ad show");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onAdShow(adInfo.getAdInfoString());
                }
                // Dropped on show, as with interstitials: another loadRewardVideo is needed before
                // the next show.
                rewardVideoAds.remove(unitId);
            }

            @Override
            public void onAdShowFail(@NonNull RXAdInfo adInfo, @NonNull RXError error) {
                Log.i(TAG, "RXSDK reward video on ad show fail, error " + error);
                if (rewardVideoListener != null) {
                    rewardVideoListener.onAdShowFail(adInfo.getAdInfoString(), error.getMsg());
                }
                // A failed show drops the ad too, so the unit must be loaded again.
                rewardVideoAds.remove(unitId);
            }

            @Override
            public void onAdClick(@NonNull RXAdInfo adInfo) {
                Log.i(TAG, "RXSDK reward video on ad click");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onAdClick(adInfo.getAdInfoString());
                }
            }

            @Override
            public void onAdClose(@NonNull RXAdInfo adInfo) {
                Log.i(TAG, "RXSDK reward video on ad close");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onAdClose(adInfo.getAdInfoString());
                }
            }

            @Override
            public void onRewarded(@NonNull RXAdInfo adInfo) {
                Log.i(TAG, "RXSDK reward video on reward");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewarded(adInfo.getAdInfoString());
                }
            }
        });
        final RXGameListener gameListener = gameListeners.get(unitId);
        adItem.setRXGameListener(new RXGameListener() {
            @Override
            public void onGameShow(@NonNull RXAdInfo adInfo) {
                if (gameListener != null) {
                    gameListener.onGameShow(adInfo);
                }
            }

            @Override
            public void onGameStart(@NonNull RXAdInfo adInfo) {
                if (gameListener != null) {
                    gameListener.onGameStart(adInfo);
                }
            }
        });
        // When the ad is not ready the listeners stay attached and the entry stays in the map for
        // a later attempt.
        if (adItem.isReady()){
            adItem.show();
        } else {
            Log.i(TAG, "RXSDK reward video is not ready, please try to load again!");
        }
    }

    /**
     * 展示开屏广告
     *
     * @param unitId 广告位id
     */
    public static void showSplash(String unitId) {
        // Uses only the RContext activity, unlike the other show paths, which try UnityPlayer
        // first; with no activity nothing is started and no listener is called.
        Activity currentActivity = RContext.getInstance().getActivity();
        if (currentActivity != null) {
            Intent splashIntent = new Intent(currentActivity, RXSplashBridgeActivity.class);
            // The started activity gets the unit under the unit_id extra; the stored ad and
            // listener for that unit are reachable through getSplashAd and getSplashListener.
            splashIntent.putExtra("unit_id", unitId);
            currentActivity.startActivity(splashIntent);
        }
    }

    public static void attachNativeContainer(final int width, final int height, final int x, final int y) {
        prepareNativeContainer(width, height,x, y);
    }

    /**
     * Returns null when no listener was registered for the unit.
     */
    public static RXBridgeSplashListener getSplashListener(String unitId) {
        return splashListeners.get(unitId);
    }

    public static RXSplashAd getSplashAd(String unitId) {
        return splashAds.get(unitId);
    }

    /**
     * Posts removal of any existing container first and then queues re-adding it, so repeated
     * showNative calls move one container instead of stacking several. When no activity is found,
     * only the removal is posted.
     */
    private static void prepareNativeContainer(final int width, final int height, final int x, final int y) {
        destroyNative();
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            Log.i(TAG, "RXSDK native on load error: find no target activity");
            return;
        }
        if (nativeContainer == null) {
            // Created once and reused by every later showNative.
            nativeContainer = new FrameLayout(RContext.getInstance().getContext());
        }
        mainHandler.post(() -> {
            addNativeContainer(currentActivity, x, y, width, height);
        });
    }

    private static void refreshBanner(final String unitId, final int onTop, final int width, final int height, final long refreshInterval) {
        // The container is never reset to null, so this return only applies when no container was
        // ever created.
        if (bannerContainer == null) {
            return;
        }
        mainHandler.post(() -> {
            // The forwarder adds each new view without removing old ones, so this removal, posted
            // before the next load, is what keeps a single banner in the container.
            removeBannerContainer();
        });
        showBanner(unitId, onTop, width, height, refreshInterval);
    }

    private static void loadBannerAd(String unitId, long refreshInterval) {
        RXBridgeBannerListener bannerListener = bannerListeners.get(unitId);
        // Each load uses a new SDK ad object and a new BannerLoadCallback, which carries the
        // interval and the listener current at this moment into the forwarder.
        RXSDK.INSTANCE.createRXSdkAd().loadBanner(RContext.getInstance().getContext(), unitId, 0.0,
                new BannerLoadCallback(bannerListener, refreshInterval, unitId));
    }

    /**
     * Must run on the main thread. It treats the first child of the activity content view as the
     * Unity layout and places the container at the pixel offsets x and y with the given width and
     * height.
     */
    private static void addNativeContainer(final Activity activity, final int x, final int y, final int width, final int height) {
        ViewGroup contentRoot = activity.findViewById(android.R.id.content);
        ViewGroup unityLayout = (ViewGroup) contentRoot.getChildAt(0);
        nativeContainer.setX(x);
        nativeContainer.setY(y);
        unityLayout.addView(nativeContainer, new ViewGroup.LayoutParams(width, height));
    }

    /**
     * Returns at once when a container exists, so only the first call's position and size take
     * effect.
     */
    private static void attachBannerContainer(final int onTop, final int width, final int height) {
        if (bannerContainer != null) {
            return;
        }
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            Log.i(TAG, "RXSDK banner on load error: find no target activity");
            return;
        }

        mainHandler.post(() -> {
            createBannerContainer(currentActivity, width, height, onTop);
        });
    }

    /**
     * Must run on the main thread. Centres the container horizontally: with a layout 1080 wide and
     * width 720, x is (1080 - 720) / 2 = 180. It sits on the bottom edge, for example y = 1920 -
     * 150 = 1770, unless onTop is 0, which puts it at y = 0.
     */
    private static void createBannerContainer(Activity activity, int width, int height, int onTop) {
        ViewGroup contentRoot = activity.findViewById(android.R.id.content);
        ViewGroup unityLayout = (ViewGroup) contentRoot.getChildAt(0);
        bannerContainer = new FrameLayout(RContext.getInstance().getContext());
        float x = (unityLayout.getWidth() - width) / 2f;
        float y = unityLayout.getHeight() - height;
        if (onTop == 0) {
            y = 0;
        }
        bannerContainer.setX(x);
        bannerContainer.setY(y);
        unityLayout.addView(bannerContainer, new ViewGroup.LayoutParams(width, height));
    }
}
