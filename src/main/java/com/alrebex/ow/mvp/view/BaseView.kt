package com.alrebex.ow.mvp.view

import com.alrebex.ow.mvp.model.entity.OnGoingBean

/** A list screen of the user's offers. */
interface BaseView {
    fun onNoData()
    fun onCompletedListLoaded(pList: List<OnGoingBean>)
    fun showLoadingDialog()
    fun hideLoadingDialog()
}

/** The wall's window: the gates shown before the offers (risk, terms, usage access) and the offers. */
interface OfferWallView {
    fun showCheating()
    fun closeCheating()
    fun showTermesOfUsage()
    fun closeTermesOfUsage()
    fun showSecConfirmTermesOfUsage()
    fun closeSecConfirmTermesOfUsage()
    fun showUsageStatsPermission()
    fun closeUsageStatsPermission()

    /** Shows the offers; granted tells whether every gate was passed, tab the tab to open. */
    fun jumpToOfferWall(granted: Boolean, tab: Int = 0)
    fun close()
}
