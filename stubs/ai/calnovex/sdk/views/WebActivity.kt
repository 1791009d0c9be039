// Stand-in for the CalnoVex SDK's offer-wall screen (the SDK is not served): it shows the wall's URL
// from the "bundle-key-params" extra in a WebView, and calls the SDK's callback when it closes.
package ai.calnovex.sdk.views

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import media.factory.CalnoVex

class WebActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        setContentView(web)
        intent.getBundleExtra("bundle-key-params")?.getString("url")?.let(web::loadUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        CalnoVex.callback?.invoke()
    }
}
