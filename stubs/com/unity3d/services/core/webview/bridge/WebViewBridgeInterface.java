/* Stand-in for the Unity Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.unity3d.services.core.webview.bridge;

public class WebViewBridgeInterface {
    public void onHandleCallback(android.webkit.WebView view, androidx.webkit.WebMessageCompat message, android.net.Uri sourceOrigin, boolean isMainFrame, androidx.webkit.JavaScriptReplyProxy replyProxy) {}
}
