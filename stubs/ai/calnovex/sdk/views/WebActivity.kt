// Stand-in for the CalnoVex SDK's offer-wall screen (the SDK is not served): it shows the wall's URL
// from the "bundle-key-params" extra in a WebView, answers the page's file choosers through the
// first commit's web/FileChooserChromeClient, and calls the SDK's callback when it closes.
package ai.calnovex.sdk.views

import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import kotlin.jvm.internal.Ref
import media.factory.CalnoVex
import web.CallbackDispatcher
import web.FileChooserChromeClient

class WebActivity : ComponentActivity() {
    private val chooserCallback = Ref.ObjectRef<ValueCallback<Array<Uri>>?>()
    private val fileChooser = registerForActivityResult(ActivityResultContracts.GetMultipleContents(), CallbackDispatcher(chooserCallback, 0)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        web.webChromeClient = FileChooserChromeClient(this, chooserCallback, fileChooser)
        setContentView(web)
        intent.getBundleExtra("bundle-key-params")?.getString("url")?.let(web::loadUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        CalnoVex.callback?.invoke()
    }
}
