/*
 * Exposes native methods to the ad page's JavaScript under the name returned by setBridgeName.
 * Most page events are passed on to the InteractiveAdListener given at construction and dropped
 * when it is null. onH5GameClose instead goes to the AdErrorListener, which lets the hosting
 * activity go back or close. getBaseInof answers parameter queries first from ParamsTool common
 * params, then from the unit id, the session map in InteractiveAdCache and the request history.
 * closebyUser is the teardown that reports the close and removes this ad's cache entries.
 */
package com.alrebex.core.interactivead.javascript;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.alrebex.Const;
import com.alrebex.adlibrary.web.javascript.JavascriptBridge;
import com.alrebex.cache.database.repository.RequestTimesRepository;
import com.alrebex.core.interactivead.InteractiveAdCache;
import com.alrebex.core.interactivead.listener.AdErrorListener;
import com.alrebex.core.interactivead.listener.InteractiveAdListener;
import com.alrebex.rcommonlib.utils.RXLogUtil;
import com.alrebex.tools.ParamsTool;

public class RInterActiveJavaScriptInterface extends JavascriptBridge {

    private String mUnitid;
    private InteractiveAdListener mWebBrowserListener;
    private String mUniquelyId;
    private AdErrorListener mBrowserActivityCallback;

    public RInterActiveJavaScriptInterface(String unitId, String uniquelyId, InteractiveAdListener webBrowserListener, AdErrorListener activityCallback) {
        this.mUnitid = unitId;
        this.mWebBrowserListener = webBrowserListener;
        mUniquelyId = uniquelyId;
        mBrowserActivityCallback = activityCallback;
    }

    /**
     * Called from the activity's onDestroy. The listener entry is keyed by the unique id and the
     * session entry by the unit id, so each removal uses a different key. Afterwards a session_id
     * lookup in getBaseInof finds no entry.
     */
    public void closebyUser() {
        if (mWebBrowserListener != null) {
            mWebBrowserListener.onAdClosed();
        }
        InteractiveAdCache.listenerMap.remove(mUniquelyId);
        InteractiveAdCache.sessionIdMap.remove(mUnitid);
    }

    @NonNull
    @Override
    public String setBridgeName() {
        return "_radsdk_inner_bridge_kit";
    }

    @JavascriptInterface
    public void onH5AdLoaded(int status) {
        RXLogUtil.INSTANCE.d("onH5Loaded: " + status, "Roulax_Interactive");
    }

    @JavascriptInterface
    public void onH5PageLoadStart() {
        if (mWebBrowserListener != null) {
            mWebBrowserListener.onH5PageLoadStart();
        }
    }

    @JavascriptInterface
    public void onProgress(int i) {
        if (mWebBrowserListener != null) {
            mWebBrowserListener.onProgress(i);
        }
    }

    @JavascriptInterface
    public void onH5PageLoadSuccess() {
        if (mWebBrowserListener != null) {
            mWebBrowserListener.onH5PageLoadSuccess();
        }
    }

    @JavascriptInterface
    public void onH5PageLoadFailed(String error) {
        if (mWebBrowserListener != null) {
            mWebBrowserListener.onH5PageLoadFailed(error);
        }
    }

    @JavascriptInterface
    public void onRewarded() {
        if (mWebBrowserListener != null) {
            mWebBrowserListener.onRewarded();
        }
    }

    @JavascriptInterface
    public void onH5Init() {
        RXLogUtil.INSTANCE.d("onH5Init", "Roulax_Interactive");
    }

    @JavascriptInterface
    public void onPlayMaxTimes(String unitId, int behavior) {
        RXLogUtil.INSTANCE.d("onPlayMaxTimes: " + unitId + "==>" + behavior, "Roulax_Interactive");
        if (mWebBrowserListener != null) {
            mWebBrowserListener.onPlayMaxTimes(unitId, behavior);
        }
    }

    @JavascriptInterface
    public void onInteractiveShowSuccess() {
        if (mWebBrowserListener != null) {
            mWebBrowserListener.onInteractiveShowSuccess();
        }
    }

    @JavascriptInterface
    public void onClickInteractive() {
        if (mWebBrowserListener != null) {
            mWebBrowserListener.onClickInteractive();
        }
    }

    @JavascriptInterface
    public void onInteractiveShowFailed(String code) {
        if (mWebBrowserListener != null) {
            mWebBrowserListener.onInteractiveShowFailed(code);
        }
    }

    /**
     * behavior becomes onAdError's closeType: 1 makes the activity go back one page, and any other
     * value closes it.
     */
    @JavascriptInterface
    public void onH5GameClose(String gameId, int behavior) {
        if (mBrowserActivityCallback != null) {
            mBrowserActivityCallback.onAdError(gameId, behavior);
        }
    }

    /**
     * Common params take priority over the named keys, so if structureCommonParams holds "unit_id"
     * its value is returned rather than mUnitid. Unknown names give "", and so does any exception,
     * whose stack trace is printed only when debug logging is on. session_id can return null when
     * the map has no entry for the unit.
     */
    @JavascriptInterface
    public String getBaseInof(String paramName) {
        String val = "";
        try {
            ParamsTool tool = ParamsTool.INSTANCE;
            if (tool.structureCommonParams().containsKey(paramName)) {
                // A key present with a null value throws on toString, which the catch turns into
                // "".
                return "" + tool.structureCommonParams().get(paramName).toString();
            } else {
                if ("unit_id".equalsIgnoreCase(paramName)) {
                    return mUnitid;
                }
                if ("session_id".equalsIgnoreCase(paramName)) {
                    return InteractiveAdCache.sessionIdMap.get(mUnitid);
                }
                if ("req_times".equalsIgnoreCase(paramName)) {
                    return String.valueOf(RequestTimesRepository.INSTANCE.getHistoryTimes(mUnitid));
                }
            }
        } catch (Exception e) {
            if (Const.LOG_CONFIG.debug) {
                e.printStackTrace();
            }
        }
        return val;
    }

    @JavascriptInterface
    public void onEvent(String eventName, String params) {
    }

    @JavascriptInterface
    public void onAdSelectShowSuccess(int rate) {
        if (mWebBrowserListener != null) {
            mWebBrowserListener.onAdSelectShowSuccess(rate);
        }
    }

    @JavascriptInterface
    public void onAdSelected(String ad, String regionId, String unitId, int appId, String crid, String eCPM, String scal) {
        if (mWebBrowserListener != null) {
            mWebBrowserListener.onAdSelected(ad, regionId, unitId, appId, crid, eCPM, scal);
        }
    }

    /**
     * The activity uses this to pass page start, finish and error callbacks on; it may return
     * null.
     */
    public InteractiveAdListener getRInterActiveJSCallback() {
        return mWebBrowserListener;
    }
}
