package com.alrebex.widget.refresh

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.alrebex.R

/** The line below a PullRefreshLayout's content that tells the load-more state. */
class LoadingFooterView(context: Context) : TextView(context) {

    enum class LoadStatus { PULL_UP_LOAD, LOADING }

    var loadStatus = LoadStatus.PULL_UP_LOAD
        set(value) {
            field = value
            setText(if (value == LoadStatus.LOADING) R.string.roulax_load_loading else R.string.roulax_load_pull_up)
        }

    init {
        gravity = Gravity.CENTER
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        setText(R.string.roulax_load_pull_up)
    }
}
