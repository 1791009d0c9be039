/*
 * Relays a whole-row click to the list's current onItemClick, skipping null items.
 */
package com.fentavio.tellalio.ui.active

import app.campaign.AppItem

internal class ActiveItemClickForwarder(private val recyclerView: ActiveAppsRecyclerView) : Function1<AppItem?, Unit> {
    override fun invoke(item: AppItem?) {
        if (item != null) {
            recyclerView.onItemClick?.invoke(item)
        }
    }
}
