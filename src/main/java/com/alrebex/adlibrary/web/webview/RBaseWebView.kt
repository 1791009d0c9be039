/*
 * Wraps a WebView in a RelativeLayout with a loading overlay and passes every WebViewClient and
 * WebChromeClient callback on to registered listeners. The constructor inflates the layout, wires
 * the back key, applies settings and clients, and then calls the subclass hooks initData and
 * initView. Each page start is parsed for game and ad-source query parameters, which are sent with
 * a single load-time event once progress reaches 90. Listeners from getLocalWebViewClientListener
 * run before added client listeners and survive recycle, which strips added listeners and bridges
 * and returns the view to a blank page for reuse.
 */
package com.alrebex.adlibrary.web.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alrebex.Const
import com.alrebex.R
import com.alrebex.adlibrary.web.javascript.JavascriptBridge
import com.alrebex.adlibrary.web.listener.RWebChromeListener
import com.alrebex.adlibrary.web.listener.RWebViewClickListener
import com.alrebex.adlibrary.web.listener.RWebViewClientListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alrebex.track.RXEvent
import java.net.URL

abstract class RBaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr),
    WebViewApi {

    private var clickListener: RWebViewClickListener? = null
    private lateinit var webView: WebView
    private lateinit var rootView: View
    private lateinit var progressLayer: View
    private lateinit var progressText: TextView
    private lateinit var webSettings: WebSettings
    /**
     * Both are set by onPageStarted from the page URL query and sent with the load-time event.
     * They keep their last value when a later URL lacks the parameters.
     */
    private var gameId: String? = null
    private var adSource: String? = null
    /**
     * Set once the load-time event is sent. Nothing here resets it, so each instance reports at
     * most once over its life.
     */
    private var loadReported: Boolean = false

    /**
     * Filled only from getLocalWebViewClientListener during construction and, unlike
     * clientListeners, left intact by recycle.
     */
    private val localListeners by lazy { ArrayList<RWebViewClientListener>() }
    private val clientListeners by lazy { ArrayList<RWebViewClientListener>() }
    private val jsInterfaces by lazy { ArrayList<JavascriptBridge>() }
    private val chromeListeners by lazy { ArrayList<RWebChromeListener>() }
    /**
     * When false, taps are kept from the page, but the click listener still fires.
     */
    private var webViewClickable = true
    /**
     * Stays negative until progress first reports 10 or less; -999 marks not started. recycle does
     * not reset it.
     */
    private var loadStartTime: Long? = -999

    /**
     * inflateLayout must run first because every later step reads the lateinit views. The abstract
     * hooks called here run inside the constructor, before subclass property initializers.
     */
    init {
        inflateLayout()
        initKeyListener()
        configureSettings()
        setupClients()
        initData()
        initView()
    }

    override fun getWebView(): WebView {
        return webView
    }

    override fun getUserAgent(): String {
        return webView.settings.userAgentString
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_UP acts. Every tap reaches clickListener, and returning true when not
        // clickable takes the gesture from the inner WebView, which then gets a cancel instead of
        // the up.
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
            }

            MotionEvent.ACTION_UP -> {
                clickListener?.onClick()
                if (!webViewClickable) {
                    return true
                }
            }
        }
        return false
    }

    override fun setProgress(progress: Int) {
        // Only updates the overlay text, so 42 shows "42%". It does not change visibility.
        progressText.text = "$progress%"
    }

    override fun setRWebViewClickListener(listener: RWebViewClickListener) {
        clickListener = listener
    }

    override fun setWebViewClickable(clickable: Boolean) {
        webViewClickable = clickable
    }

    private fun inflateLayout() {
        // Inflating with this as the root attaches the layout, so rootView is this view and the
        // lookups below search its children.
        this.rootView =
            LayoutInflater.from(context).inflate(R.layout.roulax_webview, this)
        webView = rootView.findViewById(R.id.roulax_webview)
        progressLayer = rootView.findViewById(R.id.roulax_layer_webview_loading)
        progressText = rootView.findViewById(R.id.roulax_tv_webview_loading)
        val imageView: ImageView = rootView.findViewById(R.id.roulax_iv_gif_webview_loading)
        // The loading animation is loaded as a GIF, with only its source data cached on disk.
        Glide.with(imageView).asGif()
            .load(R.drawable.rsdk_webview_loading).diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(imageView)
    }

    private fun addLocalListener(l: RWebViewClientListener?) {
        // Null is skipped, so a subclass may return null when it has no local listener.
        l?.let {
            localListeners.add(l)
        }
    }

    private fun setupClients() {
        // Each callback below notifies localListeners first, then clientListeners, each in
        // insertion order.
        getWebView().webViewClient = object : WebViewClient() {

            override fun onLoadResource(view: WebView?, url: String?) {
                for (l in localListeners) {
                    l.onLoadResource(view, url)
                }
                for (l in clientListeners) {
                    l.onLoadResource(view, url)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                for (l in localListeners) {
                    l.onPageFinished(view, url)
                }
                for (l in clientListeners) {
                    l.onPageFinished(view, url)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                try {
                    // Any failure here is caught and printed only in debug, and the listeners
                    // below still run. Failures include a null URL, a URL without a query, or a
                    // parameter without "=".
                    val uri = URL(url)
                    val query = uri.query
                    // Example: "?game_id=42&x=1" sets gameId to 42 and adSource to 1. Matching is
                    // by substring, so any parameter whose name contains game_id counts.
                    if (query.indexOf("game_id") >= 0) {
                        val params = query.split("&")
                        for (param in params) {
                            if (param.indexOf("game_id") >= 0) {
                                gameId = param.split("=")[1]
                                adSource = "1"
                            }
                        }
                    }
                    // Checked after game_id, so rxadsource overrides the "1" set above. For
                    // example, "?rxadsource=3&rxgameid=7" gives adSource 3 and gameId 7.
                    if (query.indexOf("rxadsource") >= 0) {
                        val params = query.split("&")
                        for (param in params) {
                            if (param.indexOf("rxadsource") >= 0) {
                                adSource = param.split("=")[1]
                            }
                            if (param.indexOf("rxgameid") >= 0) {
                                gameId = param.split("=")[1]
                            }
                        }
                    }
                } catch (exception: Exception) {
                    if (Const.LOG_CONFIG.debug) exception.printStackTrace()
                }
                for (l in localListeners) {
                    l.onPageStarted(view, url, favicon)
                }
                for (l in clientListeners) {
                    l.onPageStarted(view, url, favicon)
                }
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                for (l in localListeners) {
                    l.onReceivedError(view, request, error)
                }
                for (l in clientListeners) {
                    l.onReceivedError(view, request, error)
                }
            }

            override fun onReceivedHttpError(
                view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
            ) {
                for (l in localListeners) {
                    l.onReceivedHttpError(view, request, errorResponse)
                }
                for (l in clientListeners) {
                    l.onReceivedHttpError(view, request, errorResponse)
                }
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // Both interception overloads defer to the subclass, and a null result lets the
                // WebView load the resource normally.
                return interceptRequest(view, request)
            }

            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? =
                interceptUrlRequest(view, url)

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // False lets the WebView load the URL itself.
                return false
            }
        }
        getWebView().webChromeClient = object : WebChromeClient() {

                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    for (l in chromeListeners) {
                        l.onConsoleMessage(consoleMessage)
                    }
                    // The super result is returned, so listeners cannot mark a message as handled.
                    return super.onConsoleMessage(consoleMessage)
                }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                for (l in chromeListeners) {
                    l.onProgressChanged(view, newProgress)
                }
                super.onProgressChanged(view, newProgress)
                // Timing starts at the first progress report of 10 or less while loadStartTime is
                // still negative. Example: progress 5 at 1000 ms and 92 at 3500 ms send load_time
                // 2500.
                if (newProgress <= 10) {
                    if (loadStartTime!! < 0) {
                        loadStartTime = System.currentTimeMillis()
                    }
                }
                // Requires a start time, so a load whose first report is already above 10 sends
                // nothing.
                if (newProgress >= 90 && !loadReported && loadStartTime!! > 0) {
                    loadReported = true
                    val time = System.currentTimeMillis() - loadStartTime!!
                    RXEvent.getInstance().sendEvent(
                        "rx_h5_game_loadtime",
                        mapOf(
                            "ad_source" to adSource,
                            "game_id" to gameId,
                            "load_time" to time
                        )
                    )
                }
            }
        }
        // Registered after the clients exist. The subclass hook runs here, still inside the
        // constructor.
        addLocalListener(getLocalWebViewClientListener())
    }

    private fun initKeyListener() {
        // The key listener sits on the inner WebView, so back presses are handled here only while
        // it has focus.
        webView.setOnKeyListener { v, keyCode, event -> handleBackKey(v, keyCode, event) }
    }

    private fun configureSettings() {
        val settings = webView.settings
        // Compatibility mode lets an HTTPS page load some insecure content. Passwords and form
        // data are not saved.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.allowContentAccess = true
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.setAppCacheEnabled(true)
        settings.savePassword = false
        settings.saveFormData = false
        // A wide viewport with overview mode zooms the page out to fit its width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webSettings = settings
    }

    override fun findJavaScriptInterface(bridgeName: String): JavascriptBridge? {
        // Returns the first bridge with a matching name, or null.
        for (ib in jsInterfaces) {
            if (ib.getBridgeName() == bridgeName) {
                return ib
            }
        }
        return null
    }

    override fun getProgressVisibility(): Int {
        return progressLayer.visibility
    }

    private fun isPreviousBlank(): Boolean {
        val items = webView.copyBackForwardList()
        // Clamped to 0, so with no earlier entry the current entry is checked. handleBackKey calls
        // this only after canGoBack.
        var index = items.currentIndex - 1
        if (index < 0) {
            index = 0
        }
        val previousItem = items.getItemAtIndex(index)
        return previousItem.url.equals("about:blank")
    }

    private fun handleBackKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Going back to about:blank is refused, which keeps the blank page loaded by
                // recycle out of the back history. Returning false lets the key event pass on.
                if (webView.canGoBack() && !isPreviousBlank()) {
                    webView.goBack()
                    return true
                }
            }
        }
        return false
    }

    override fun showProgress() {
        progressLayer.visibility = View.VISIBLE
    }

    override fun recycle() {
        // Removes only added client listeners, bridges and chrome listeners; localListeners stay
        // for the next use.
        clientListeners.clear()
        for (jsi in jsInterfaces) {
            webView.removeJavascriptInterface(jsi.getBridgeName())
        }
        jsInterfaces.clear()
        chromeListeners.clear()
        (this.parent as ViewGroup).removeView(this)
        setProgress(0)
        webView.loadUrl("about:blank")
        // Deferred to a later message on the view's thread, after about:blank is requested.
        // clearCache(false) clears only the in-memory cache.
        webView.post {
            webView.clearHistory()
            webView.clearCache(false)
        }
    }


    @SuppressLint("AddJavascriptInterface", "JavascriptInterface")
    override fun addJavascriptInterface(bridge: JavascriptBridge) {
        jsInterfaces.add(bridge)
        // The bridge is exposed to page JavaScript under its bridge name.
        getWebView().addJavascriptInterface(bridge, bridge.getBridgeName())
    }


    @SuppressLint("AddJavascriptInterface")
    override fun addJavaScriptInterfaces(bridges: List<JavascriptBridge>) {
        // Every bridge in jsInterfaces is registered again, including ones added earlier.
        // Registering under an existing name replaces the previous object.
        jsInterfaces.addAll(bridges)
        for (jsi in jsInterfaces) {
            getWebView().addJavascriptInterface(jsi, jsi.getBridgeName())
        }
    }

    override fun addChromeListener(listener: RWebChromeListener) {
        // Kept until recycle. Each registration of the same listener is called separately.
        chromeListeners.add(listener)
    }

    override fun addClientListener(listener: RWebViewClientListener) {
        // Kept until recycle, and called after localListeners.
        clientListeners.add(listener)
    }

    override fun hideProgress() {
        progressLayer.visibility = View.GONE
    }


    /**
     * Called once during construction; returning null means no local listener.
     */
    abstract fun getLocalWebViewClientListener(): RWebViewClientListener?

    abstract override fun loadUrl2(url: String)

    abstract override fun loadHtml(html: String)

    abstract override fun show()

    /**
     * Called off the main thread on each resource request; returning null lets the request proceed
     * normally.
     */
    abstract fun interceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse?

    abstract fun interceptUrlRequest(view: WebView?, url: String?): WebResourceResponse?

    abstract fun initView()

    /**
     * initData and then initView run last in the constructor, after the clients are set.
     */
    abstract fun initData()
}
