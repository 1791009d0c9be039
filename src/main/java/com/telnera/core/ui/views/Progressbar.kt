/*
 * Inflates a circular progress indicator and tints it from the styled colour attribute when one is
 * given.
 */
package com.telnera.core.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.cashway.reward.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.telnera.R.styleable

class Progressbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_progressbar, this)

        val progress = ViewBindings.findChildViewById<CircularProgressIndicator>(this, R.id.progress)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.progress))
        // An empty click listener makes the view clickable, so taps are consumed here instead of
        // reaching views underneath.
        setOnClickListener {}

        context.obtainStyledAttributes(attrs, styleable.Progressbar, 0, 0).apply {
            // Without the attribute, the indicator keeps the colour from the layout.
            if (hasValue(0)) {
                progress.setIndicatorColor(getColor(0, Color.BLACK))
            }
            recycle()
        }
    }
}
