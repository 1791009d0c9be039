/*
 * Holds the Yandex logic shared by the adapters. It builds request configurations with fixed
 * adapter parameters, maps request errors onto the failure callbacks, and reports revenue from
 * impression data.
 */
package com.velvovik.adapters.yandex

import com.velvovik.mediation.MediationAd
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import org.json.JSONObject

object YandexAdHelper {

    fun createAdRequest(id: String): AdRequestConfiguration {
        return AdRequestConfiguration.Builder(id)
            .setParameters(defaultParameters())
            .build()
    }

    fun defaultParameters(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("adapter_network_name", "cas")
            put("adapter_version", "26.4.0.0")
            put("adapter_network_sdk_version", "3.5.6")
        }
    }

    fun handleLoadError(ad: MediationAd, adRequestError: AdRequestError) {
        // Maps the Yandex code onto a mediation failure call. For example, code 3 becomes
        // onAdFailedToLoad(2), while code 2 and unknown codes keep the description.
        when (adRequestError.code) {
            2 -> ad.onAdFailedToLoad(adRequestError.description, 6)
            3 -> ad.onAdFailedToLoad(2)
            4 -> ad.onAdFailedToLoad(3)
            else -> ad.onAdFailedToLoad(adRequestError.description, 0)
        }
    }

    fun reportRevenue(ad: MediationAd, data: ImpressionData?) {
        try {
            if (data != null && data.rawData.isNotEmpty()) {
                // optDouble yields NaN when the key is missing or not numeric; for example,
                // {"revenueUSD":0.0012} reports 0.0012.
                val revenueUSD = JSONObject(data.rawData).optDouble("revenueUSD")
                if (!revenueUSD.isNaN()) {
                    ad.onAdRevenuePaid(revenueUSD, 0)
                    return
                }
            }
        } catch (e: Throwable) {
            // A parse failure is logged and falls through to a report without a value.
            ad.warning(e.toString())
        }
        // Reached when the data is null or empty, lacks a numeric revenue, or fails to parse.
        ad.onAdRevenuePaid()
    }
}
