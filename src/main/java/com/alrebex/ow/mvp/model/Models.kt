package com.alrebex.ow.mvp.model

import android.content.Context
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.model.entity.OnGoingBean

/** The discovery list's offers from the wall host, filtered to apps the user can still play. */
interface DiscoveryModel {
    fun loadDiscovery(
        context: Context,
        owConfig: OWConfig,
        userId: String,
        lastStep: Int,
        success: (results: List<DiscoveryItem>, originalList: List<DiscoveryItem>) -> Unit,
        error: (errorCode: Int, originalList: List<DiscoveryItem>?) -> Unit
    )

    /** Keeps an offer the user opened, until its app is installed and played. */
    fun saveTask(discoveryItem: DiscoveryItem, owConfig: OWConfig)
}

/** The user's own offers (on-going and completed). */
interface OfferListModel {
    val tasks: MutableList<OnGoingBean>

    fun loadTasks(callback: LoadCallback)

    interface LoadCallback {
        fun onLoadFromNetworkStart()
        fun onLoadSuccess(pResultList: List<OnGoingBean>)
        fun onLoadFail()
    }
}

/** Whether the user accepted the wall's terms, and the events of the gates before the wall. */
interface PrivacyModel {
    fun isTermsAccepted(context: Context): Boolean
    fun setTermsAccepted(context: Context, accepted: Boolean)
    fun trackAuthImpression()
    fun trackProtocolAcceptClick()
    fun trackProtocolIntImpression()
    fun trackHomeIconClick(iconType: Int)
    fun trackAuthAcceptClick()
    fun trackRiskPopupImpression()
    fun trackHomePageImpression()
    fun trackRejectProtocolClick()
    fun trackProtocolIntYesClick()
    fun trackProtocolIntNoClick()
    fun trackAuthRejectClick()
    fun trackRiskPopupClick()
    fun trackProtocolImpression()
}
