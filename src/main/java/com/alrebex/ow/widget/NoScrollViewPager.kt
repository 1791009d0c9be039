/*
 * A ViewPager that ignores touch input: noScroll is fixed at true, so it neither intercepts nor
 * handles touches, swipes reach its children, and pages change only through setCurrentItem.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager(context: Context, attr: AttributeSet) : ViewPager(context, attr) {
    private val noScroll = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return !noScroll && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (noScroll) {
            false
        } else {
            super.onTouchEvent(event)
        }
    }

}
