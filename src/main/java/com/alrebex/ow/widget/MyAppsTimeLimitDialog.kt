/*
 * Shows another full-screen time-limit notice over an activity. The decor view is passed to the
 * inflater only as the parent for layout parameters and is not attached to; addContentView
 * attaches the view instead. Confirm calls the caller's block without closing anything, and
 * dismiss detaches the view and forgets it, doing nothing when nothing is shown.
 */
package com.alrebex.ow.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alrebex.ow.R
import com.alrebex.rcommonlib.utils.ResourceUtil

class MyAppsTimeLimitDialog {
    private var dialogView: View? = null

    fun show(activity: Activity, confirmBlock: () -> Unit) {
        val view = LayoutInflater.from(activity).inflate(
            ResourceUtil.getLayoutId(activity, "roulax_dialog_myapps_timelimit"),
            activity.window.decorView as ViewGroup,
            false
        )
        this.dialogView = view

        view.findViewById<View>(R.id.roulax_dialog_myapps_timelimit_confirm).setOnClickListener {
            confirmBlock()
        }

        activity.addContentView(dialogView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    fun dismiss() {
        dialogView?.let {
            val parent = it.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(it)
            }
            dialogView = null
        }
    }
}
