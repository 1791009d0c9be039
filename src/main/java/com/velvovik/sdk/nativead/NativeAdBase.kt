package com.velvovik.sdk.nativead

import android.graphics.drawable.Drawable
import android.net.Uri

/** The assets of a loaded native ad. */
abstract class NativeAdBase {
    abstract var title: String?
    abstract var body: String?
    abstract var callToAction: String?
    abstract var icon: Drawable?
    abstract var iconUri: Uri?
    abstract var starRating: Double?
    abstract var store: String?
    abstract var price: String?
    abstract var advertiser: String?
    abstract var adLabel: String?
    abstract var domain: String?

    /** How many reviews the rating counts, when the network tells. */
    var reviewCount: String? = null

    /** 1 when the network's info (AdChoices) icon is shown. */
    var hasInfoIcon = 1

    /** Frees the network's ad. */
    abstract fun release()
}
