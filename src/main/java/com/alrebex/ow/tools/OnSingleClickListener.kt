/*
 * Click listener that throttles clicks by wall-clock time, sending each one to onSingleClick or
 * onDoubleClick.
 */
package com.alrebex.ow.tools

import android.view.View

abstract class OnSingleClickListener @JvmOverloads constructor(
    private val intervalMillis: Long = 500L
) : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onSingleClick(view: View?)

    fun onDoubleClick(view: View?) {}

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Only accepted clicks reset lastClickTime. With 500 ms, clicks at 1000 and 1400 go single
        // then double, and a click at 1600 is single again because it is measured from 1000.
        if ((currentTime - lastClickTime) > intervalMillis) {
            lastClickTime = currentTime
            onSingleClick(view)
        } else {
            onDoubleClick(view)
        }
    }
}
