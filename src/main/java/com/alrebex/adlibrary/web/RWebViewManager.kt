/*
 * Keeps a pool of web views and hands them out with a URL or HTML string already loading. Three
 * FREE views are created up front. obtainWebView and clear both hold cacheLock: a view is marked
 * WORKING when handed out, and on clear it is either recycled and marked FREE or dropped once the
 * pool has grown past CACHE_NUM.
 */
package com.alrebex.adlibrary.web

import com.alrebex.RContext
import com.alrebex.adlibrary.web.webview.RBaseWebView
import com.alrebex.adlibrary.web.webview.common.RCommonWebView
import java.util.concurrent.ConcurrentHashMap

object RWebViewManager {

    const val CACHE_NUM = 3
    /**
     * Maps each pooled view to its state. Views created on demand stay in the map until clear
     * drops them.
     */
    private val webViewPool by lazy { ConcurrentHashMap<RBaseWebView, CacheState>() }
    private val cacheLock = Any()


    init {
        for (i in 0 until CACHE_NUM) {
            createWebView(CacheState.FREE)
        }
    }


    enum class CacheState {
        FREE, WORKING
    }

    private fun obtainWebView(): RBaseWebView {
        synchronized(cacheLock) {
            val iterator = webViewPool.iterator()
            while (iterator.hasNext()) {
                val value = iterator.next()
                if (value.value == CacheState.FREE) {
                    webViewPool[value.key] = CacheState.WORKING
                    return value.key
                }
            }
            // When no view is FREE, a new one is created already WORKING, so the pool can grow
            // past CACHE_NUM.
            return createWebView(CacheState.WORKING)
        }
    }


    /**
     * 清理缓存
     * @param [pWebView] R WebView
     */
    fun clear(pWebView: RBaseWebView) {
        synchronized(cacheLock) {
            // Example: with four views, clearing any one of them removes it without recycling,
            // leaving three. With three views, the view is recycled and marked FREE for reuse.
            if (webViewPool.size > CACHE_NUM) {
                webViewPool.remove(pWebView)
            } else {
                pWebView.recycle()
                webViewPool[pWebView] = CacheState.FREE
            }
        }
    }

    /**
     * Returns the live map, not a copy, so changes made through it skip cacheLock.
     */
    fun getMWebViewCachePool() = webViewPool

    fun getWebView(pUrl: String): RBaseWebView {
        val webView = obtainWebView()
        webView.loadUrl2(pUrl)
        return webView
    }

    fun getWebViewWithHtml(pHtml: String): RBaseWebView {
        val webView = obtainWebView()
        webView.loadHtml(pHtml)
        return webView
    }

    private fun createWebView(state: CacheState): RBaseWebView {
        val webView = RCommonWebView(RContext.getInstance().context)
        webViewPool[webView] = state
        return webView
    }

}
