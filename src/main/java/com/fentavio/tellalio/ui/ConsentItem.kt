package com.fentavio.tellalio.ui

import app.campaign.AppItem

/** The campaign screen's content: active apps, offers, and whether usage access is granted. */
data class ConsentItem(
    val tasks: List<AppItem>,
    val offers: List<AppItem>,
    val hasPermission: Boolean
)
