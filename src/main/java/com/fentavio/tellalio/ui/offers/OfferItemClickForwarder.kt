/*
 * Relays an offer row's button click to the list's current onItemClick, dropping null items.
 */
package com.fentavio.tellalio.ui.offers

import app.campaign.AppItem

internal class OfferItemClickForwarder(private val recyclerView: OfferAppsRecyclerView) : Function1<AppItem?, Unit> {
    override fun invoke(item: AppItem?) {
        if (item != null) {
            recyclerView.onItemClick?.invoke(item)
        }
    }
}
