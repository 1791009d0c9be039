/*
 * Implements a by opening a stream on the given URL string.
 */
package app.net

import com.ironsource.j2_2
import java.io.InputStream
import java.net.URL

object UrlStreamOpener : j2_2 {
    override fun a(url: String): InputStream = URL(url).openStream()
}
