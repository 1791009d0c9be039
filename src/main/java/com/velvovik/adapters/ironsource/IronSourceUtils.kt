package com.velvovik.adapters.ironsource

import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.logger.IronSourceError
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.MediationBannerAd
import java.lang.ref.WeakReference

/** An IronSource agent that holds the info of the ad it loaded. */
internal interface AdInfoHolder {
    fun getAdInfo(): AdInfo?
    fun setInstanceId(id: String?)
    fun setNetworkName(name: String?)
}

/** What the IronSource agents share. */
internal object IronSourceUtils {

    /** IronSource shows one banner at a time. */
    var activeBannerRef: WeakReference<IronSourceBannerLayout>? = null

    fun getBannerSize(agent: MediationBannerAd): ISBannerSize = when (agent.sizeId) {
        1 -> ISBannerSize.LARGE
        2 -> ISBannerSize.RECTANGLE
        else -> ISBannerSize.BANNER
    }

    /** IronSource's codes: 509 and 1158 no fill, 520 no connection, 1055 timeout. */
    fun handleLoadError(agent: MediationAd, error: IronSourceError) {
        val code = when (error.errorCode) {
            509, 1158 -> 3
            520 -> 2
            1055 -> 4
            else -> 0
        }
        agent.onAdFailedToLoad(error.errorMessage, code)
    }

    fun handleImpression(agent: MediationAd, data: ImpressionData) {
        val revenue = data.revenue
        if (revenue != null && revenue > 0.0) {
            agent.onAdRevenuePaid(revenue, if (data.precision == "BID") 0 else 1)
        } else {
            agent.onAdRevenuePaid()
        }
    }

    /** The mediation's name of a network IronSource reports. */
    fun mapNetworkName(adNetwork: String?): String = when (adNetwork?.lowercase()) {
        null, "", "ironsource" -> "IronSource"
        "facebook" -> "Facebook"
        "applovin" -> "AppLovin"
        "admob", "google" -> "AdMob"
        "unityads" -> "Unity"
        "vungle", "liftoff" -> "Vungle"
        "pangle" -> "Pangle"
        "mintegral" -> "Mintegral"
        else -> adNetwork
    }
}
