package com.alrebex.rcommonlib.utils

import android.graphics.Rect
import android.view.View

object VisibleUtil {
    /** Whether at least the given share of the view's area is on screen. */
    fun isViewVisible(view: View, ratio: Float): Boolean {
        if (!view.isShown || view.width == 0 || view.height == 0) return false
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return false
        return rect.width().toLong() * rect.height() >= ratio * view.width * view.height
    }
}
