/*
 * Shows an interactive ad page full-screen in a web view taken from RWebViewManager, using the
 * URL, unit id and unique id passed as intent extras. onCreate builds an
 * RInterActiveJavaScriptInterface from the listener stored in InteractiveAdCache under the unique
 * id, with this activity as its AdErrorListener. It injects that bridge and registers the activity
 * for the web view's chrome and client callbacks. Page start, first finish and load errors are
 * passed on to that listener, and progress reaching 99 cancels a 30-second timer that would
 * otherwise close the activity. The page can go back or close through onAdError, and onDestroy
 * reports the close and hands the web view back to the manager.
 */
package com.alrebex.core.interactivead.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alrebex.R;
import com.alrebex.adlibrary.web.RWebViewManager;
import com.alrebex.adlibrary.web.javascript.JavascriptBridge;
import com.alrebex.adlibrary.web.listener.RWebChromeListener;
import com.alrebex.adlibrary.web.listener.RWebViewClientListener;
import com.alrebex.adlibrary.web.webview.RBaseWebView;
import com.alrebex.core.interactivead.InteractiveAdCache;
import com.alrebex.core.interactivead.javascript.RInterActiveJavaScriptInterface;
import com.alrebex.core.interactivead.listener.AdErrorListener;
import com.alrebex.rcommonlib.tools.ThreadPoolManage;
import com.alrebex.track.RXEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class RXBrowserActivity extends Activity implements RWebChromeListener,
        RWebViewClientListener, AdErrorListener {
    public static final String EXTRA_UNITY_ID = "unityid";
    public static final String EXTRA_PARAM_URL = "param_url";
    public static final String EXTRA_UNIQUELY_ID = "uniquely_id";
    
    private JavascriptBridge jsInterface;
    private RBaseWebView webView;
    /**
     * The task finishes the activity: onCreate posts it, and onProgressChanged removes it once
     * loading counts as finished, so a page that never gets that far closes after 30 seconds.
     */
    private Runnable timeoutTask = this::finish; // setTimeout 时间到之后要执行的逻辑
    private Handler handler = new Handler(Looper.getMainLooper());
    private String unitId = "";
    private String uniquelyId = "";

    private String[] requiredPermissions = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET
    };
    boolean permissionsGranted = false;
    /**
     * Becomes true the first time progress reaches 99 or more and never resets, so later
     * navigations never show the progress bar again.
     */
    private Boolean loadFinished = false;

    /**
     * onPageFinished fires for every page and redirect, so this flag makes onWebViewLoadedSuccess
     * reach the listener at most once.
     */
    private boolean callbackNotified = false;

    /**
     * Called from onAdError inside a runnable posted to the UI thread, to step the web view back
     * one page.
     */
    public static void navigateBack(RXBrowserActivity activity) {
        activity.goBackInWebView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String param_url = intent.getStringExtra(EXTRA_PARAM_URL);
        unitId = intent.getStringExtra(EXTRA_UNITY_ID);
        uniquelyId = intent.getStringExtra(EXTRA_UNIQUELY_ID);

        // With no URL there is nothing to show; returning here leaves jsInterface null, which
        // onDestroy checks before touching it.
        if (TextUtils.isEmpty(param_url)) {
            finish();
            return;
        }

        permissionsGranted = hasAllPermissions(requiredPermissions);
        if (permissionsGranted) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_NETWORK_STATE},
                    100110
            );
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // requestWindowFeature must run before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.roulax_activity_layout_webview);

        RelativeLayout webViewContainer = findViewById(R.id.roulax_webview_container);
        // listenerMap.get returns null when nothing was registered under this id; every forwarding
        // method in the bridge checks for null, so those callbacks are then dropped.
        jsInterface = new RInterActiveJavaScriptInterface(unitId, uniquelyId, InteractiveAdCache.listenerMap.get(uniquelyId), this);
        webView = RWebViewManager.INSTANCE.getWebView(param_url);
        webView.addChromeListener(this);
        webView.addClientListener(this);
        webView.addJavascriptInterface(jsInterface);
        webViewContainer.addView(webView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.show();
        // 30 * 1000 = 30000 ms before timeoutTask closes the activity.
        handler.postDelayed(timeoutTask, 30 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // jsInterface is null only when onCreate returned early for an empty URL; otherwise
        // closebyUser reports the close and removes this ad's cache entries, then the web view
        // goes back to the manager.
        if (jsInterface == null) {
            return;
        }
        ((RInterActiveJavaScriptInterface)jsInterface).closebyUser();
        RWebViewManager.INSTANCE.clear(webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default key handling does not run and the
        // page is left only through onAdError or the timeout.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code must match the one passed in onCreate; the flag ends true only if every
        // entry in grantResults is granted, and an empty array also leaves it true.
        if (requestCode == 100110) {
            permissionsGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConsoleMessage(ConsoleMessage consoleMessage) {

    }

    @Override
    public void onAdError(@NonNull String gameId, int closeType) {
        // singletonMap is immutable, so it is copied into a HashMap before the put calls below.
        HashMap<String, Object> data = new HashMap<>(Collections.singletonMap("game_id", gameId));
        // closeType 1 records go_back_or_close 1 and steps back one page, posted to the UI thread
        // because bridge methods run on a WebView background thread; any other value records 0 and
        // finishes the activity.
        if (closeType == 1) {
            data.put("go_back_or_close", 1);
            RXEvent.Companion.getInstance().sendEvent("rx_h5_game_call_close_webview", data);
            ThreadPoolManage.runOnUiThread(() -> navigateBack(this));
        } else {
            data.put("go_back_or_close", 0);
            RXEvent.Companion.getInstance().sendEvent("rx_h5_game_call_close_webview", data);
            finish();
        }
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    private boolean hasAllPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void goBackInWebView() {
        webView.getWebView().goBack();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        webView.setProgress(newProgress);
        // Example: progress 50 while loadFinished is false shows the bar; progress 99 or 100 hides
        // it, cancels the timeout and sets loadFinished, after which values such as 30 also take
        // the hide branch.
        if (!loadFinished && newProgress < 99) {
            webView.showProgress();
        } else {
            webView.hideProgress();
            handler.removeCallbacks(timeoutTask);
            loadFinished = true;
        }
        if (newProgress >= 80) {
            Random random = new Random();
            random.nextInt(15);
            webView.setProgress(newProgress);
        }
    }

    @Override
    public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
        // The casts rely on jsInterface being the RInterActiveJavaScriptInterface built in
        // onCreate; these callbacks come only from the web view set up after it.
        if (((RInterActiveJavaScriptInterface)jsInterface).getRInterActiveJSCallback() != null) {
            ((RInterActiveJavaScriptInterface)jsInterface).getRInterActiveJSCallback().onWebViewStart();
        }
    }

    @Override
    public void shouldOverrideUrl(@Nullable WebView view, @Nullable String url) {

    }

    @Override
    public void onPageFinished(@Nullable WebView view, @Nullable String url) {
        // Only the URL of the first finished page is reported.
        if (((RInterActiveJavaScriptInterface)jsInterface).getRInterActiveJSCallback() != null && !callbackNotified) {
            callbackNotified = true;
            ((RInterActiveJavaScriptInterface)jsInterface).getRInterActiveJSCallback().onWebViewLoadedSuccess(url);
        }
    }

    @Override
    public void onReceivedError(@Nullable WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceError error) {
        // A missing request URL or error falls back to "", 0 and "", so the listener always gets a
        // non-null url and message.
        if (((RInterActiveJavaScriptInterface)jsInterface).getRInterActiveJSCallback() != null) {
            String url = "";
            int code = 0;
            String msg = "";
            if (request != null && request.getUrl() != null) {
                url = request.getUrl().toString();
            }
            if (error != null) {
                code = error.getErrorCode();
                if (error.getDescription() != null) {
                    msg = error.getDescription().toString();
                }
            }
            ((RInterActiveJavaScriptInterface)jsInterface).getRInterActiveJSCallback().onWebViewLoadedFailure(url, code, msg);
        }
    }

    @Override
    public void onReceivedHttpError(@Nullable WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceResponse errorResponse) {
        // Same as onReceivedError, except code is the HTTP status, such as 404, and msg is the
        // toString of the response's data stream rather than its contents.
        if (((RInterActiveJavaScriptInterface)jsInterface).getRInterActiveJSCallback() != null) {
            String url = "";
            int code = 0;
            String msg = "";
            if (request != null && request.getUrl() != null) {
                url = request.getUrl().toString();
            }
            if (errorResponse != null) {
                code = errorResponse.getStatusCode();
                if (errorResponse.getData() != null) {
                    msg = errorResponse.getData().toString();
                }
            }
            ((RInterActiveJavaScriptInterface)jsInterface).getRInterActiveJSCallback().onWebViewLoadedFailure(url, code, msg);
        }
    }
}
