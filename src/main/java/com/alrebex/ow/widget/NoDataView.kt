/*
 * A FrameLayout that inflates the no-data layout into itself and shows the text from the optional
 * noDataText attribute in its roulax_nodata_content view. When the attribute is absent or holds no
 * string, the label is set to an empty string.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.alrebex.ow.R

class NoDataView: FrameLayout {
    private var noDataText: String = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        val typedArray = context.obtainStyledAttributes(set, R.styleable.RoulaxNoDataView)
        if (typedArray.hasValue(R.styleable.RoulaxNoDataView_noDataText)) {
            noDataText = typedArray.getString(R.styleable.RoulaxNoDataView_noDataText) ?: ""
        }
        typedArray.recycle()

        View.inflate(context, R.layout.roulax_layout_nodata, this)
        findViewById<TextView>(R.id.roulax_nodata_content).text = noDataText
    }
}
