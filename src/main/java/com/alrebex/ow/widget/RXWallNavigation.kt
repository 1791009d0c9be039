/*
 * A two-tab bar, discovery and my apps, that gives the active tab a drawable background, an active
 * icon and an accent text colour, and gives the other tab a plain colour background and an
 * inactive icon. setCurrentIndex restyles the tabs, moves the bound ViewPager without animation,
 * reports the previous and new index to the listener and then stores the index. Binding a
 * ViewPager selects tab 0 at once, so a listener set before bindViewPager is called with (0, 0) at
 * that moment.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alrebex.ow.R

internal class RXWallNavigation(context: Context, defaultAttr: AttributeSet)
    : FrameLayout(context, defaultAttr) {
    private var viewPager: ViewPager? = null
    private var onNavClickListener: ((Int, Int) -> Unit)? = null
    /**
     * Holds the last requested index, even one outside 0 and 1.
     */
    private var currentIndex = 0

    private val mActiveTextColor by lazy { Color.parseColor("#690CB5") }
    private val mInactiveTextColor by lazy { Color.parseColor("#C3C3C3") }
    private val mActiveBackground by lazy { R.drawable.roulax_bg_wall_nav_active_temp1 }
    /**
     * A colour int, not a drawable id, so it is applied with setBackgroundColor rather than
     * setBackgroundResource.
     */
    private val mInactiveBackground by lazy { Color.parseColor("#FFFFFF") }

    private lateinit var discoveryTab: View
    private lateinit var discoveryIcon: ImageView
    private lateinit var discoveryText: TextView
    private lateinit var myAppsTab: View
    private lateinit var myAppsIcon: ImageView
    private lateinit var myAppsText: TextView

    init {
        View.inflate(context, R.layout.roulax_wall_navigation, this)

        // The discovery tab calls setCurrentIndex directly, while the my-apps tab goes through the
        // companion function c; both end in setCurrentIndex.
        findViewById<View>(R.id.roulax_wall_nav_discovery_active).let {
            it.setOnClickListener { setCurrentIndex(0) }
            discoveryTab = it
        }
        findViewById<ImageView>(R.id.roulax_wall_nav_discovery_icon).let {
            discoveryIcon = it
        }
        findViewById<TextView>(R.id.roulax_wall_nav_discovery_text).let {
            discoveryText = it
        }
        findViewById<View>(R.id.roulax_wall_nav_myapps_active).let {
            it.setOnClickListener { c(this, it) }
            myAppsTab = it
        }
        findViewById<ImageView>(R.id.roulax_wall_nav_myapps_icon).let {
            myAppsIcon = it
        }
        findViewById<TextView>(R.id.roulax_wall_nav_myapps_text).let {
            myAppsText = it
        }
    }

    fun setOnNavClickListener(pListener: (Int, Int) -> Unit) {
        onNavClickListener = pListener
    }

    private fun showDiscoveryTab() {
        discoveryTab.setBackgroundResource(mActiveBackground)
        discoveryIcon.setImageResource(R.drawable.roulax_icon_nav_discovery_active_temp1)
        discoveryText.setTextColor(mActiveTextColor)

        myAppsTab.setBackgroundColor(mInactiveBackground)
        myAppsIcon.setImageResource(R.drawable.roulax_icon_nav_myapps_inactive_temp1)
        myAppsText.setTextColor(mInactiveTextColor)

        viewPager?.setCurrentItem(0, false)
    }

    private fun showMyAppsTab() {
        discoveryTab.setBackgroundColor(mInactiveBackground)
        discoveryIcon.setImageResource(R.drawable.roulax_icon_nav_discovery_inactive_temp1)
        discoveryText.setTextColor(mInactiveTextColor)

        myAppsTab.setBackgroundResource(mActiveBackground)
        myAppsIcon.setImageResource(R.drawable.roulax_icon_nav_myapps_active_temp1)
        myAppsText.setTextColor(mActiveTextColor)

        viewPager?.setCurrentItem(1, false)
    }

    /**
     * Any index other than 1 selects the discovery tab and page 0; for example setCurrentIndex(5)
     * styles discovery, reports (old, 5) and stores 5.
     */
    fun setCurrentIndex(index: Int) {
        when (index) {
            1 -> {
                showMyAppsTab()
            }
            0 -> showDiscoveryTab()
            else -> {
                showDiscoveryTab()
            }
        }

        onNavClickListener?.invoke(currentIndex, index)
        currentIndex = index
    }

    fun bindViewPager(viewPage: ViewPager) {
        // Stored before selecting, so the first setCurrentIndex(0) also moves the new pager to
        // page 0.
        viewPager = viewPage
        setCurrentIndex(0)
    }

    companion object {
        /** The merged click listeners (com.applovin click dispatchers) name the my-apps tab's click c. */
        @JvmStatic
        fun c(navigation: RXWallNavigation, view: View?) = navigation.setCurrentIndex(1)
    }
}
