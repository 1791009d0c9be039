/*
 * Lays a full-screen TaskStatusQuesView, built from the two given ints, over the fragment's
 * activity content. If the fragment has no activity, nothing happens. Any exception while adding
 * the view is printed and dropped.
 */
package com.alrebex.ow.mvp.view.fragment

import android.view.ViewGroup
import com.alrebex.ow.widget.TaskStatusQuesView

class QuesClickHandler(private val fragment: OnGoingFragment) : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {
        fragment.activity?.run {
            try {
                addContentView(
                    TaskStatusQuesView(this, p1, p2),
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
