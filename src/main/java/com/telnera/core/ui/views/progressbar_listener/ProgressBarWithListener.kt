/*
 * A ProgressBar that reports the current progress and max to each listener in the list whenever
 * max or progress is set through the overrides below.
 */
package com.telnera.core.ui.views.progressbar_listener

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import progresslistener.ProgressUpdateListener as ProgressListener

class ProgressBarWithListener(
    context: Context,
    attrs: AttributeSet?,
) : ProgressBar(context, attrs, 0) {
    val listeners = ArrayList<ProgressListener>()

    fun notifyListeners() {
        listeners?.forEach { it.onProgressUpdate(progress, max) }
    }

    override fun setMax(max: Int) {
        // Listeners run after the superclass stores the value, so they read clamped numbers. For
        // example, setMax(50) while progress is 80 reports (50, 50).
        super.setMax(max)
        notifyListeners()
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        notifyListeners()
    }

    override fun setProgress(progress: Int, animate: Boolean) {
        super.setProgress(progress, animate)
        notifyListeners()
    }
}
