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

    /** Frees the network's ad. */
    abstract fun release()
}
