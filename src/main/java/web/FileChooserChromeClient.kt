/*
 * Serves a WebView's file-chooser and new-window requests. A chooser request stores the page's
 * callback in a shared ref and opens an image picker through an activity-result launcher, whose
 * result handler must answer that stored callback. A popup gets a bare WebView whose visited URLs
 * open in a Custom Tab.
 */
package web

import android.content.Context
import android.net.Uri
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResultLauncher
import androidx.browser.customtabs.CustomTabsIntent

import kotlin.jvm.internal.Ref

class FileChooserChromeClient(
    val context: Context,
    val callbackRef: Ref.ObjectRef<ValueCallback<Array<Uri>>?>,
    val fileChooserLauncher: ActivityResultLauncher<String>
) : WebChromeClient() {
    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // The popup's WebView is returned through the transport message and is not attached to any
        // layout; returning true reports that a window was created.
        val tempWebView = WebView(view.context)
        (resultMsg.obj as WebView.WebViewTransport).webView = tempWebView
        resultMsg.sendToTarget()

        tempWebView.webViewClient = UrlHistoryWebViewClient(context)
        return true
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Stored before launching so the result can reach it; a new request replaces any callback
        // still waiting, and fileChooserParams are not used.
        callbackRef.element = filePathCallback
        fileChooserLauncher.launch("image/*")
        return true
    }

    class UrlHistoryWebViewClient(val context: Context) : WebViewClient() {
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            val isEmpty = url.isNullOrEmpty()

            // Every non-empty URL, reloads included, opens in a Custom Tab.
            if (!isEmpty) {
                val browserController = CustomTabsIntent.Builder().build()
                browserController.launchUrl(context, Uri.parse(url))
            }

            super.doUpdateVisitedHistory(view, url, isReload)
        }
    }
}
