package com.alrebex.widget.refresh

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.alrebex.R

/** The line above a PullRefreshLayout's content that tells the pull-to-refresh state. */
class RefreshHeaderView(context: Context) : TextView(context) {

    enum class RefreshStatus { PULL_DOWN_REFRESH, RELEASE_REFRESH, REFRESHING }

    var refreshStatus = RefreshStatus.PULL_DOWN_REFRESH
        set(value) {
            field = value
            setText(
                when (value) {
                    RefreshStatus.PULL_DOWN_REFRESH -> R.string.roulax_refresh_pull_down
                    RefreshStatus.RELEASE_REFRESH -> R.string.roulax_refresh_release
                    RefreshStatus.REFRESHING -> R.string.roulax_refresh_refreshing
                }
            )
        }

    init {
        gravity = Gravity.CENTER
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        setText(R.string.roulax_refresh_pull_down)
    }
}
