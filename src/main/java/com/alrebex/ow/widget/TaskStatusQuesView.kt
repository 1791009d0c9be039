/*
 * Builds an overlay that places a status message just above or below a given vertical position and
 * removes itself when the background around the message is touched. The message text comes from
 * the status code, and the view takes itself out of whatever parent it was added to.
 */
package com.alrebex.ow.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.ow.R
import com.alrebex.rcommonlib.ext.dip2px
import com.alrebex.rcommonlib.utils.RXLogUtil

@SuppressLint("ClickableViewAccessibility", "ViewConstructor")
class TaskStatusQuesView(context: Context, pointY: Int, status: Int) : ConstraintLayout(context) {

    init {
        View.inflate(context, R.layout.roulax_wall_layout_task_status_ques, this)
        val content = findViewById<TextView>(R.id.roulax_wall_task_status_ques_content)
        val offset = dip2px(context, 12f).toFloat()
        val h = resources.displayMetrics.heightPixels
        // A point in the lower half of the screen puts the message above it; with h = 2000 and
        // pointY = 1500, isTop is true.
        val isTop = h/2 < pointY
        RXLogUtil.d("is top $isTop, $pointY")
        if (isTop) {
            content.setBackgroundResource(R.drawable.roulax_wall_img_bg_task_status_down)
            // Height is zero before layout, so the position is set once the view is measured: y =
            // 1500 - height - 12dp in pixels.
            content.post {
                content.y = pointY - content.height - offset
            }
        } else {
            content.y = pointY + offset
        }
        // Consume clicks on the content itself
        content.setOnClickListener {  }
        // Status 2 gives the available text; any other value gives the pending text.
        val contentStr = if (status == 2) {
            resources.getString(R.string.roulax_content_available)
        } else {
            resources.getString(R.string.roulax_content_pending)
        }
        content.text = contentStr
        findViewById<View>(R.id.roulax_wall_task_status_ques_bg).setOnTouchListener { _, _ ->
            RXLogUtil.d("task status view on touch")
            dismiss()
            // Returning true consumes every touch on the background, so views beneath it get no
            // event.
            true
        }
    }

    private fun dismiss() {
        try {
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
