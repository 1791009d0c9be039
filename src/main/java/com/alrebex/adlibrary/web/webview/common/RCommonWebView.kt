/*
 * Wraps a web view so that a page URL is only stored by loadUrl2 and actually loaded later by
 * show(), while loadHtml renders markup at once as base64 data. initData turns JavaScript on.
 * There is no request interception and no local client listener; those hooks all return null.
 */
package com.alrebex.adlibrary.web.webview.common

import android.content.Context
import android.util.AttributeSet
import android.util.Base64
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.alrebex.adlibrary.web.listener.RWebViewClientListener
import com.alrebex.adlibrary.web.webview.RBaseWebView

internal class RCommonWebView :RBaseWebView{
    private var pageUrl = ""
    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet):super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int):super(context,attrs,defStyleAttr)


    override fun initView() {

    }

    /**
     * Only records the URL; nothing is fetched until show() passes pageUrl to the web view.
     */
    override fun loadUrl2(pUrl: String) {
        pageUrl = pUrl
    }

    override fun loadHtml(pHtml: String) {
        // The UTF-8 bytes are base64 encoded, and the "base64" argument below tells loadData to
        // decode them, so non-ASCII characters in the markup reach the page intact.
        val encodedHtml = Base64.encodeToString(pHtml.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
        getWebView().loadData(encodedHtml, "text/html; charset=utf-8", "base64");
    }

    override fun getLocalWebViewClientListener(): RWebViewClientListener? {
        return null
    }


    override fun initData() {
        getWebView().settings.javaScriptEnabled = true
    }

    override fun interceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return null
    }

    override fun interceptUrlRequest(view: WebView?, url: String?): WebResourceResponse? {
        return null
    }

    /**
     * Loads whatever loadUrl2 last stored, so loadUrl2 must be called first for a chosen page to
     * appear.
     */
    override fun show() {
        getWebView().loadUrl(pageUrl)
    }
}
