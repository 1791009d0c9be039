/*
 * Stores a replacement domain per id in the rx_ow_domain table and rewrites URLs to use it.
 * fixDomain returns the input unchanged when it is empty, cannot be parsed, the stored domain is
 * empty, or the rewritten string is not a valid URL.
 */
package com.alrebex.ow.core.bean

import android.text.TextUtils
import android.webkit.URLUtil
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey
import java.net.MalformedURLException
import java.net.URL

@Entity(tableName = "rx_ow_domain")
data class AreaDomain(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String = "",
    @ColumnInfo(name = "domain")
    var domain: String = "",
    @ColumnInfo(name = "update_time")
    var updateTime: Long = 0
) {

    fun fixDomain(sourceUrl: String): String {
        return try {
            if (TextUtils.isEmpty(sourceUrl)) {
                sourceUrl
            } else {
                val url = URL(sourceUrl)
                if (TextUtils.isEmpty(domain)) {
                    sourceUrl
                } else {
                    val newUrl = sourceUrl.replaceFirst(url.host, domain)
                    if (URLUtil.isValidUrl(newUrl)) {
                        newUrl
                    } else {
                        sourceUrl
                    }
                }
            }
        } catch (e: MalformedURLException) {
            // An unparseable URL is passed through as is rather than thrown.
            sourceUrl
        }
    }
}
