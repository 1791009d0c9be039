/*
 * Declares the operations a pooled web view exposes: loading a URL or HTML, controlling the
 * progress overlay, registering listeners and JavaScript bridges, and recycle.
 * RWebViewManager.clear calls recycle before a view is reused.
 */
package com.alrebex.adlibrary.web.webview

import android.webkit.WebView
import com.alrebex.adlibrary.web.javascript.JavascriptBridge
import com.alrebex.adlibrary.web.listener.RWebChromeListener
import com.alrebex.adlibrary.web.listener.RWebViewClickListener
import com.alrebex.adlibrary.web.listener.RWebViewClientListener

interface WebViewApi {

    fun show()

    fun getWebView(): WebView

    /**
     * 获取ＵＡ
     */
    fun getUserAgent(): String

    fun setProgress(progress: Int)

    fun showProgress()

    fun hideProgress()

    /**
     * Returns a View visibility constant for the overlay, such as VISIBLE or GONE.
     */
    fun getProgressVisibility(): Int

    /**
     * 加载url
     */
    fun loadUrl2(url: String)

    /**
     * 加载内容
     */
    fun loadHtml(html: String)

    /**
     * 回收
     */
    fun recycle()

    fun addChromeListener(listener: RWebChromeListener)

    fun addClientListener(listener: RWebViewClientListener)

    fun addJavascriptInterface(bridge: JavascriptBridge)

    fun addJavaScriptInterfaces(bridges: List<JavascriptBridge>)

    /**
     * Looks up a registered bridge by name, returning null if none matches.
     */
    fun findJavaScriptInterface(bridgeName: String): JavascriptBridge?

    fun setRWebViewClickListener(listener: RWebViewClickListener)

    fun setWebViewClickable(clickable: Boolean)
}
