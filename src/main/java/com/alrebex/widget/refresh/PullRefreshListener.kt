package com.alrebex.widget.refresh

/** Told when a PullRefreshLayout is pulled down to refresh or up to load more. */
abstract class PullRefreshListener {
    open fun onPullDownRefresh() {}
    open fun onPullUpRefresh() {}
}
