/*
 * Relays an item view's button click to the list's current onActionClick, dropping null items.
 */
package com.fentavio.tellalio.ui.active

import app.campaign.AppItem

internal class ActiveActionClickForwarder(private val recyclerView: ActiveAppsRecyclerView) : Function1<AppItem?, Unit> {
    override fun invoke(item: AppItem?) {
        if (item != null) {
            recyclerView.onActionClick?.invoke(item)
        }
    }
}
