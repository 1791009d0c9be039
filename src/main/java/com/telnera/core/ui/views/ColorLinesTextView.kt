/*
 * Colours each line of its text separately. When styled attributes are present, nine line colours
 * are read at construction, and every later setText rebuilds the text with one ForegroundColorSpan
 * per line.
 */
package com.telnera.core.ui.views

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.telnera.R.styleable

class ColorLinesTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Colours are kept in line order; lines after the ninth fall back to currentTextColor at the
     * time setText runs.
     */
    private var colors = arrayOf<Int?>()
    private var coloredLines = false

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(
            text?.let {
                if (coloredLines) {
                    // lines() splits on \n, \r\n and \r, and empty text still yields one empty
                    // line.
                    val lines = it.lines()
                    val builder = SpannableStringBuilder()
                    lines.forEachIndexed { index, line ->
                        val string = SpannableString(line)
                        string.setSpan(
                            ForegroundColorSpan(colors.getOrNull(index) ?: currentTextColor),
                            0,
                            line.length,
                            0
                        )
                        // Using appendLine before every line but the last keeps the line count.
                        // For example, "a\nb" becomes "a" in colour 0, a newline, then "b" in
                        // colour 1, with no trailing newline.
                        if (index + 1 < lines.size) builder.appendLine(string) else builder.append(string)
                    }
                    builder
                } else {
                    it
                }
            }, type
        )
    }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, styleable.ColorLinesTextView, 0, 0).apply {
                // A missing attribute takes the text colour at construction, so a later
                // setTextColor does not change those lines.
                colors = arrayOf(
                    getColor(
                        0,
                        currentTextColor
                    ),
                    getColor(
                        1,
                        currentTextColor
                    ),
                    getColor(
                        2,
                        currentTextColor
                    ),
                    getColor(
                        3,
                        currentTextColor
                    ),
                    getColor(
                        4,
                        currentTextColor
                    ),
                    getColor(
                        5,
                        currentTextColor
                    ),
                    getColor(
                        6,
                        currentTextColor
                    ),
                    getColor(
                        7,
                        currentTextColor
                    ),
                    getColor(
                        8,
                        currentTextColor
                    ),
                )
                // The flag is set only after colors is filled. setText then reapplies the
                // colouring to the text the base constructor already set from XML.
                coloredLines = true
                setText(text)
                recycle()
            }
        }
    }
}
