/*
 * A two-tab bar, on-going and completed, that switches a bound ViewPager between pages 0 and 1
 * without animation and restyles the tabs. Tab clicks go through the companion functions b and c
 * to setCurrentIndex, which moves the pager, reports the previous and new index to the listener,
 * stores the new index and then updates the tab colours and backgrounds. bindViewPager and
 * setOnNavClickListener only store references, so clicks before binding restyle the tabs without
 * moving any pager.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.alrebex.ow.R

internal class RXWallMyAppsNavigation(context: Context, defaultAttr: AttributeSet)
    : ConstraintLayout(context, defaultAttr) {
    /**
     * Starts at 0 to match the styling set in init, where the on-going tab is active.
     */
    private var mCurrentIndex = 0
    private var mViewPager: ViewPager? = null
    private val mActiveTextColor by lazy { Color.WHITE }
    private val mInactiveTextColor by lazy { Color.parseColor("#838383") }
    private val mActiveBackground by lazy { R.drawable.roulax_bg_wall_myapps_nav_btn_active }
    private val mInactiveBackground by lazy { R.drawable.roulax_bg_wall_myapps_nav_btn }

    private lateinit var mOnGoingTextView: TextView
    private lateinit var mCompletedTextView: TextView
    private var mOnNavClickListener: ((Int, Int) -> Unit)? = null

    init {
        View.inflate(context, R.layout.roulax_wall_myapps_navigation, this)
            .setBackgroundResource(R.drawable.roulax_bg_wall_myapps_nav)

        findViewById<TextView>(R.id.roulax_wall_nav_ongoing).let {
            it.setBackgroundResource(mActiveBackground)
            it.setTextColor(mActiveTextColor)
            // Inside this listener, this is still the navigation view, and it is the clicked view
            // passed to the listener.
            it.setOnClickListener { b(this, it) }
            mOnGoingTextView = it
        }
        findViewById<TextView>(R.id.roulax_wall_nav_completed).let {
            it.setBackgroundResource(mInactiveBackground)
            it.setTextColor(mInactiveTextColor)
            it.setOnClickListener { c(this, it) }
            mCompletedTextView = it
        }
    }

    private fun setBtnActive(navBtn: TextView) {
        navBtn.setBackgroundResource(mActiveBackground)
        navBtn.setTextColor(mActiveTextColor)
    }

    private fun setBtnInActive(navBtn: TextView) {
        navBtn.setBackgroundResource(mInactiveBackground)
        navBtn.setTextColor(mInactiveTextColor)
    }

    private fun setCurrentIndex(index: Int) {
        // The listener fires before mCurrentIndex changes, so it gets (old, new); clicking the
        // active tab again reports the same index twice, e.g. (1, 1).
        when (index) {
            0 -> {
                mViewPager?.setCurrentItem(0, false)
                mOnNavClickListener?.invoke(mCurrentIndex, 0)
            }
            1 -> {
                mViewPager?.setCurrentItem(1, false)
                mOnNavClickListener?.invoke(mCurrentIndex, 1)
            }
            else -> {
            }
        }
        // Indices other than 0 and 1 are still stored, but they move no page, notify no listener
        // and leave the tab styling as it was.
        mCurrentIndex = index
        setNavItemStatus(index)
    }

    fun getCurrentIndex(): Int {
        return mCurrentIndex
    }

    fun bindViewPager(pViewPager: ViewPager) {
        mViewPager = pViewPager
    }

    fun setOnNavClickListener(pListener: (Int, Int) -> Unit) {
        mOnNavClickListener = pListener
    }

    private fun setNavItemStatus(index: Int) {
        when (index) {
            0 -> {
                setBtnActive(mOnGoingTextView)
                setBtnInActive(mCompletedTextView)
            }
            1 -> {
                setBtnInActive(mOnGoingTextView)
                setBtnActive(mCompletedTextView)
            }
            else -> {
            }
        }
    }

    companion object {
        /** The merged click listeners (com.applovin click dispatchers) name the on-going and completed tabs' clicks b and c. */
        @JvmStatic
        fun b(navigation: RXWallMyAppsNavigation, view: View?) = navigation.setCurrentIndex(0)

        @JvmStatic
        fun c(navigation: RXWallMyAppsNavigation, view: View?) = navigation.setCurrentIndex(1)
    }
}
