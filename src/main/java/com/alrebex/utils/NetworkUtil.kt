/*
 * Resolves an ad link to an app-store link by following HTTP redirects by hand, and posts a fixed
 * no-auth failure event to the analytics endpoint. The public getMarketUrl starts the private
 * recursive one at zero hops. Each hop ends by reporting code 1 with a store URL, or code 2 with
 * the current URL when it gives up, or by recursing on the next URL. Resolution does blocking
 * network I/O on the calling thread, so the caller must be off the main thread. reportNoAuth
 * returns at once and runs the post on a ThreadPoolManage worker.
 */
package com.alrebex.utils

import android.content.Context
import android.text.TextUtils
import android.webkit.URLUtil
import android.webkit.WebSettings
import com.alrebex.rcommonlib.tools.ThreadPoolManage
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.AppStoreUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

object NetworkUtil {

    // Same default hop limit as HttpURLConnection's own redirect following.
    private const val MAX_REDIRECTS = 20

    /**
     * Sends one hard-coded message entry, in the same array format that HttpEventSender builds,
     * with a form content type. Any IOException propagates out to the worker task in reportNoAuth.
     */
    private fun postNoAuthReport() {
        val url = URL("http://sdk-stat.tracker.example/sdk_analytics")
        val httpPost = url.openConnection() as HttpURLConnection
        httpPost.requestMethod = "POST"
        httpPost.doOutput = true
        httpPost.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
        httpPost.setRequestProperty("User-Agent", "Dalvik/2.1.0")

        // Getting outputStream already opens the connection, so the body is written before connect
        // is called.
        val os = httpPost.outputStream
        val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
        writer.write("message=[{\"key\":\"rx_init_failure_no_auth\",\"value\":\"{}\"}]")
        writer.close()

        httpPost.connect()
        // inputStream throws for an error status code, so a rejected report surfaces as an
        // exception.
        val input = httpPost.inputStream
        val reader = BufferedReader(InputStreamReader(input))
        val builder = StringBuffer()
        var inLine = ""
        while ((reader.readLine()?.apply {
                inLine = this
            }) != null) {
            builder.append(inLine)
        }
        reader.close()
        httpPost.disconnect()
    }

    fun getMarketUrl(
        context: Context,
        url: String?,
        resultListener: (Int, String?) -> Unit
    ) {
        getMarketUrl(context, url, resultListener, 0)
    }

    private fun getMarketUrl(
        context: Context,
        url: String?,
        resultListener: (Int, String?) -> Unit,
        hops: Int
    ) {
        // hops counts the redirects followed so far; once it passes MAX_REDIRECTS, the chain is
        // abandoned with code 2.
        try {
            if (TextUtils.isEmpty(url)) {
                // 2: parsing failed
                resultListener.invoke(2, url)
                return
            }
            // A store link ends the chain at once, even at hop zero, without sending any request.
            if (AppStoreUtils.isGooglePlayUrl(url) || AppStoreUtils.isMarketUrl(url)) {
                // 1: store url found
                resultListener.invoke(1, url)
                return
            }
            if (hops > MAX_REDIRECTS) {
                RXLogUtil.e("too many redirects: $url")
                resultListener.invoke(2, url)
                return
            }
            val connection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("accept", "*/*")
            connection.setRequestProperty("connection", "Keep-Alive")
            connection.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent(context))
            // Redirects are followed by hand so that each hop can be checked for a store link
            // before any request is sent to it.
            connection.instanceFollowRedirects = false
            // Reading a header sends the request. A response with no Location header, such as a
            // plain 200 page, ends with code 2.
            val location = connection.getHeaderField("Location")
            val responseCode = connection.responseCode
            if (null == location) {
                RXLogUtil.e("location error code: $responseCode location is null")
                resultListener.invoke(2, url)
                return
            }
            // 301, 302, 303 and 307 go on to the relative-location handling below. Any other
            // status that carries a Location, such as 308, recurses on that Location exactly as
            // given.
            when (responseCode) {
                HttpURLConnection.HTTP_MOVED_PERM -> {
                    // 301
                }
                HttpURLConnection.HTTP_MOVED_TEMP,
                HttpURLConnection.HTTP_SEE_OTHER -> {
                    // 302 303
                }
                307 -> {
                    // 307
                }
                else -> {
                    getMarketUrl(context, location, resultListener, hops + 1)
                    return
                }
            }
            // Absolute http(s) or store locations are followed as they are; anything else is
            // treated as a path on the current host.
            if (URLUtil.isNetworkUrl(location)
                || AppStoreUtils.isGooglePlayUrl(location)
                || AppStoreUtils.isMarketUrl(location)
            ) {
                getMarketUrl(context, location, resultListener, hops + 1)
            } else {
                try {
                    val currentUri = URL(url)
                    val scheme = currentUri.protocol
                    val authority = currentUri.host
                    var path = location
                    if (!location.startsWith("/")) {
                        path = "/$location"
                    }
                    getMarketUrl(context, "$scheme://$authority$path", resultListener, hops + 1)
                } catch (e: MalformedURLException) {
                    resultListener.invoke(2, url)
                }
            }
        } catch (e: Exception) {
            // Any failure, including a malformed URL or a network error, is reported as code 2
            // with the URL of the current hop.
            e.printStackTrace()
            resultListener.invoke(2, url)
        }
    }

    fun reportNoAuth() {
        ThreadPoolManage.runOnSubThread {
            postNoAuthReport()
        }
    }
}
