/*
 * Bundles an optional WebView resource error and response; each defaults to null, so either or
 * both may be absent.
 */
package calnovex.model

import android.webkit.WebResourceError
import android.webkit.WebResourceResponse

class WebResourceFailure(
    val error: WebResourceError? = null, 
    val response: WebResourceResponse? = null)
