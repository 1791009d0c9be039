/*
 * Shows a full-screen warning overlay by inflating a layout found by name and adding it over the
 * activity's content. The confirm button only runs the caller's callback and leaves the overlay in
 * place, so the caller must call dismiss. dismiss detaches the view and clears the reference, and
 * does nothing when no overlay is shown.
 */
package com.alrebex.ow.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alrebex.ow.R
import com.alrebex.rcommonlib.utils.ResourceUtil

class CheatWarningDialog {

    private var dialogView: View? = null

    fun show(activity: Activity, confirmCall:() -> Unit) {
        val view = LayoutInflater.from(activity).inflate(
            ResourceUtil.getLayoutId(activity, "roulax_dialog_cheating"),
            activity.window.decorView as ViewGroup,
            false
        )
        this.dialogView = view
        view.findViewById<View>(R.id.roulax_wall_cheat_ok).setOnClickListener {
            confirmCall.invoke()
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
