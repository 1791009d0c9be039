/*
 * Builds a button from a title TextView between two image views, configured from styled attributes
 * at construction. Depending on builtInTextSize, icons either become compound drawables on the
 * title or go into the side image views. getText and setText pass through to the title.
 */
package com.telnera.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.cashway.reward.R
import com.telnera.R.styleable
import com.telnera.core.setMargins
import com.telnera.core.setVisible

open class RedButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val leftImage: ImageView
    private val rightImage: ImageView

    val titleView: TextView

    fun getText(): CharSequence = titleView.text

    fun setText(value: CharSequence?) {
        titleView.text = value
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_red_button, this)
        leftImage = ViewBindings.findChildViewById<ImageView>(this, R.id.leftImage)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.leftImage))
        titleView = ViewBindings.findChildViewById<TextView>(this, R.id.redButtonText)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.redButtonText))
        rightImage = ViewBindings.findChildViewById<ImageView>(this, R.id.rightImage)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rightImage))

        attrs?.let {
            context.obtainStyledAttributes(it, styleable.RedButton, 0, 0).apply {
                val end = getResourceId(2, 0)
                val start = getResourceId(1, 0)
                val style = getResourceId(4, 0)
                // The default is true, so icons go on the title unless the attribute turns this
                // off.
                val builtInTextSize = getBoolean(7, true)
                val space = getDimensionPixelSize(0, 0)
                val paddingK = getFloat(5, 0F)

                if (isInEditMode) {
                    // In edit mode the attribute at index 6 is shown in place of the normal text,
                    // which is used only when that attribute is absent.
                    setText(getString(6) ?: getString(3))

                } else {
                    setText(getString(3))
                }

                if (builtInTextSize) {
                    titleView.compoundDrawablePadding = space
                    // A resource id of 0 leaves that side without a drawable, and space becomes
                    // the gap between icon and text.
                    titleView.setCompoundDrawablesWithIntrinsicBounds(start, 0, end, 0)

                } else {
                    // Each image view is filled only when its resource is set, and space sets the
                    // margin facing the title.
                    if (start != 0) {
                        leftImage.setImageResource(start)
                        leftImage.setVisible(true)
                    }
                    if (end != 0) {
                        rightImage.setImageResource(end)
                        rightImage.setVisible(true)
                    }

                    leftImage.setMargins(end = space)
                    rightImage.setMargins(start = space)
                }
                if (style != 0) {
                    titleView.setTextAppearance(style)
                }
                if (paddingK != 0F) {
                    // The top margin scales with the text size; for example, a 40 px text size
                    // with paddingK 0.25 gives a 10 px margin.
                    titleView.setMargins(top = (titleView.textSize * paddingK).toInt())
                }
                recycle()
            }
        }
    }
}
