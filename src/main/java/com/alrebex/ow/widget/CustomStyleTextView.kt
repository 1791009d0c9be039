/*
 * A TextView that builds styled text in steps: setContent stores the raw string as a
 * SpannableString, applySizeSpan and applyBold add spans to the first occurrence of a substring,
 * and apply pushes the result into the view. The builder methods return this so calls can be
 * chained. Each later step first checks hasContent, which logs an error and makes the step do
 * nothing when no content is set. Spans pile up on the same SpannableString until setContent
 * replaces it.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.TextView

import com.alrebex.rcommonlib.utils.DeviceUtil
import com.alrebex.rcommonlib.utils.RXLogUtil

class CustomStyleTextView : TextView {
    /**
     * Null until setContent runs; every builder step reads it, and it is shown only once apply
     * runs.
     */
    private var spannable: SpannableString? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun hasContent(): Boolean {
        if (spannable == null) {
            RXLogUtil.e("Use AwardTextView, please setContent first!!!")
            return false
        }
        return true
    }

    fun setContent(content: String): CustomStyleTextView {
        spannable = SpannableString(content)
        return this
    }

    /**
     * applyRest has a default but comes before restSizeSp, so callers that leave it out must pass
     * restSizeSp by name.
     */
    fun applySizeSpan(
        sizeContent: String,
        sizeSp: Int,
        applyRest: Boolean = true,
        restSizeSp: Int
    ): CustomStyleTextView {
        if (!hasContent()) {
            return this
        }

        spannable?.let {
            if (it.contains(sizeContent)) {
                val pxSize: Int = DeviceUtil.sp2px(context, sizeSp)
                val spanSize = AbsoluteSizeSpan(pxSize)
                // Only the first occurrence gets the span; for content "Win 50 coins" and
                // sizeContent "50", start is 4 and end is 6.
                val start = it.indexOf(sizeContent)
                val end = start + sizeContent.length
                spannable!!.setSpan(spanSize, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The text before and after the sized part gets the rest size
                if (applyRest) {
                    val pxSizeRest: Int = DeviceUtil.sp2px(context, restSizeSp)
                    if (start > 1) {
                        spannable!!.setSpan(
                            AbsoluteSizeSpan(pxSizeRest),
                            0,
                            start - 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    if (end < spannable!!.length) {
                        spannable!!.setSpan(
                            AbsoluteSizeSpan(pxSizeRest),
                            end + 1,
                            spannable!!.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        return this
    }

    fun applyBold(boldContent: String): CustomStyleTextView {
        if (!hasContent()) {
            return this
        }

        spannable?.let {
            if (it.contains(boldContent)) {
                val boldSpan = StyleSpan(Typeface.BOLD)
                // Same first-match rule as applySizeSpan; a substring that is not found leaves the
                // text without bold.
                val start = it.indexOf(boldContent)
                val end = start + boldContent.length
                it.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return this
    }

    fun apply() {
        if (!hasContent()) {
            return
        }

        text = spannable
        // LinkMovementMethod makes any clickable spans in the text respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
