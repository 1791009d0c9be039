/*
 * Keeps a region-specific API domain with an expiry time and rewrites request URLs with it.
 * refreshAreaDomain reads the cached AreaDomain (memory first, then the database) and requests a
 * new domain when it is absent or past updateTime. The listener stores the result both in the
 * database and in cachedAreaDomain. applyAreaDomain uses the same cache, so before any domain has
 * been saved, URLs pass through unchanged.
 */
package com.alrebex.ow.core.manager

import android.text.TextUtils
import com.alrebex.Const
import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.http.RHttpHelper
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.ow.core.cache.repository.AreaDomainRepository
import com.alrebex.ow.tools.RequestParamsBuilder
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import org.json.JSONObject

/**
 * 地区域名管理器。
 *
 * API 域名随地区变化，通过接口获取并带有过期时间。
 *
 * 通过 [refreshAreaDomain] 从接口获取域名并缓存，通过
 * [applyAreaDomain] 在发起请求前为 URL 应用对应地区域名。
 */
internal object UrlManager {

    /** 地区域名缓存 id。 */
    private const val AREA_DOMAIN_ID = "rx_area_domain"

    /** 内存缓存的地区域名，避免重复读库。 */
    private var cachedAreaDomain: AreaDomain? = null

    /**
     * 刷新地区域名。
     *
     * 若本地无缓存或已过期，则请求接口更新域名并存库。
     *
     * @param userId 用户 ID，用于接口请求。
     */
    fun refreshAreaDomain(userId: String) {
        // Cache time is in minutes; without a setting value it defaults to 720, which is 12 hours.
        val cacheTime = TCESZZCaller.getInstance().getOWSetting()
            ?.areaDomainCacheTime?.toLong() ?: 720L

        val areaDomain = getCachedAreaDomain()
        val isNeedRefresh = if (areaDomain != null) {
            // updateTime holds an expiry timestamp, not the time of the last update, so the domain
            // stays valid until the current time passes it.
            System.currentTimeMillis() > areaDomain.updateTime
        } else {
            true
        }
        if (isNeedRefresh) {
            requestAreaDomain(userId, cacheTime)
        }
    }

    /**
     * 为原始 URL 应用缓存的地区域名。
     *
     * @param originalUrl 原始 URL。
     * @return 域名被替换后的 URL；若无缓存域名则返回原 URL。
     */
    fun applyAreaDomain(originalUrl: String): String {
        val areaDomain = getCachedAreaDomain()
        return if (areaDomain != null) {
            areaDomain.fixDomain(originalUrl)
        } else {
            originalUrl
        }
    }

    /**
     * 获取缓存的地区域名（内存 → 数据库）。
     */
    fun getCachedAreaDomain(): AreaDomain? {
        // When the database also has no row, cachedAreaDomain stays null and each later call reads
        // the database again.
        return cachedAreaDomain ?: run {
            cachedAreaDomain = AreaDomainRepository.getAreaDomainById(AREA_DOMAIN_ID)
            cachedAreaDomain
        }
    }

    /**
     * 请求接口获取地区域名并缓存。
     *
     * @param cacheTime 缓存时长（分钟）。
     */
    private fun requestAreaDomain(userId: String, cacheTime: Long) {
        val params = RequestParamsBuilder.buildUserParams(userId)
        RHttpHelper.getRequest(
            "https://api.offerwall.example/v2/get_area_domain",
            params,
            AreaDomainResponseListener(cacheTime)
        )
    }

    /**
     * 地区域名接口响应监听器。
     */
    class AreaDomainResponseListener(private val cacheTime: Long) : RCustomResponseListener<String>() {

        override fun onRequestSucceed(what: Int, response: Response<String?>?) {
            if (response != null) {
                val cacheTime = cacheTime
                val result = response.get()
                try {
                    val json = JSONObject(result)
                    // A missing status reads as 2, so only an explicit 1 counts as success; other
                    // statuses, a missing data object or an empty domain leave the cache as it is.
                    if (json.optInt("status", 2) == 1) {
                        val data = json.optJSONObject("data")
                        if (data != null) {
                            val domainResp = data.optString("domain")
                            if (!TextUtils.isEmpty(domainResp)) {
                                val areaDomain = AreaDomain().apply {
                                    id = AREA_DOMAIN_ID
                                    this.domain = domainResp
                                    // With the default 720 minutes, expiry is now plus 720 × 60 ×
                                    // 1000 = 43,200,000 ms.
                                    updateTime = System.currentTimeMillis() + cacheTime * 60 * 1000
                                }
                                // Setting cachedAreaDomain as well means later lookups return the
                                // new domain without rereading the database.
                                AreaDomainRepository.saveAreaDomain(areaDomain)
                                cachedAreaDomain = areaDomain
                            }
                        }
                    }
                } catch (e: Exception) {
                    if (Const.LOG_CONFIG.debug) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Failures keep the old entry and its expiry, so the next refreshAreaDomain call requests
         * again.
         */
        override fun onRequestFailed(what: Int, response: Response<String?>?) {}

        override fun onCodeError(what: Int, response: Response<String?>?) {}
    }
}
