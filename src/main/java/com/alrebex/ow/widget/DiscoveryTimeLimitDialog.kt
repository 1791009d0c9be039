/*
 * Shows a full-screen time-limit notice by inflating a layout found by name and adding it to the
 * activity's content area. The confirm button runs only the caller's block and does not close
 * anything; dismiss removes the view. Only the most recently shown view is tracked, so each show
 * should be paired with one dismiss.
 */
package com.alrebex.ow.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alrebex.ow.R
import com.alrebex.rcommonlib.utils.ResourceUtil

class DiscoveryTimeLimitDialog {
    private var dialogView: View? = null

    fun show(activity: Activity, confirmBlock: () -> Unit) {
        val view = LayoutInflater.from(activity).inflate(
            ResourceUtil.getLayoutId(activity, "roulax_dialog_discovery_timelimit"),
            activity.window.decorView as ViewGroup,
            false
        )
        this.dialogView = view

        view.findViewById<View>(R.id.roulax_dialog_discovery_timelimit_confirm).setOnClickListener {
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
