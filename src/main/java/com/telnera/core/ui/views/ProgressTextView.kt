/*
 * Draws its text twice, clipped so the part left of width × progress uses progressTextColor and
 * the rest uses the normal colour. On the first draw it starts following a ProgressBarWithListener
 * found by id.
 */
package com.telnera.core.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telnera.R.styleable
import com.telnera.core.findViewByIdRecursive
import com.telnera.core.ui.views.progressbar_listener.ProgressBarWithListener
import progresslistener.ProgressUpdateListener

class ProgressTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr), ProgressUpdateListener {

    /**
     * This is lazy so the colour is captured once, before draw starts switching the text colour
     * for each half.
     */
    private val normalTextColorLazy = lazy { currentTextColor }
    private val normalTextColor by normalTextColorLazy

    private val rect = RectF()
    private val rect2 = RectF()
    private var progress: Float = 1.0F
        set(value) {
            // Values are clamped to 0..1, and each change triggers a redraw.
            field = value.coerceIn(0F, 1F)
            invalidate()
        }
    private var listenerId: Int = 0
    private var attached: Boolean = false

    override fun onProgressUpdate(progress: Int, max: Int) {
        // Example: progress 30 of max 120 gives 0.25, so on a 200 px wide view the first 50 px use
        // the progress colour.
        this.progress = (progress.toFloat() / max)
    }

    override fun draw(canvas: Canvas) {
        // Registration runs once, on the first draw, whether or not the lookup finds a bar. The
        // bar's current progress is copied at once so the first frame matches it.
        if (!attached) {
            attached = true
            (findViewByIdRecursive(listenerId) as ProgressBarWithListener?)?.let {
                it.listeners?.add(this)
                onProgressUpdate(it.progress, it.max)
            }
        }

        rect.apply { set(0F, 0F, width * progress, height.toFloat()) }
        rect2.apply { set(width * progress, 0F, width.toFloat(), height.toFloat()) }

        canvas.apply {
            save()
            setTextColor(progressTextColor)
            clipRect(rect)
            super.draw(canvas)
            restore()
            save()
            setTextColor(normalTextColor)
            clipRect(rect2)
            super.draw(canvas)
            restore()
        }
    }

    private var progressTextColor: Int = 0

    init {
        attrs?.let {
            context.obtainStyledAttributes(attrs, styleable.ProgressTextView, 0, 0).apply {
                progressTextColor = getColor(2, normalTextColor)
                progress = getFloat(0, 0F)
                listenerId = getResourceId(1, 0)
                recycle()
            }
        }
    }
}
