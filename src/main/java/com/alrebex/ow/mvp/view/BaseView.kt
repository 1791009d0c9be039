package com.alrebex.ow.mvp.view

/** A screen of the wall. */
interface BaseView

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
