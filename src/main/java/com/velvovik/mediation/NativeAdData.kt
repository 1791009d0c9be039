package com.velvovik.mediation

import ads.AdSize
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.velvovik.internal.ImageLoader
import com.velvovik.sdk.nativead.NativeAdBase
import com.velvovik.sdk.nativead.NativeAdContainer
import util.AdErrorReporter
import java.lang.ref.WeakReference

/**
 * A class for building the native Ad data
 */
abstract class NativeAdData : NativeAdBase() {

    final override var title: String? = null
    final override var body: String? = null
    final override var callToAction: String? = null
    final override var icon: Drawable? = null
    final override var iconUri: Uri? = null
    var mainImage: Drawable? = null
    var mainImageUri: Uri? = null
    final override var starRating: Double? = null
    final override var store: String? = null
    final override var price: String? = null
    final override var advertiser: String? = null
    var hasVideo = false

    /**
     * Ad label text, "Ad" by default.
     */
    final override var adLabel: String? = "Ad"

    final override var domain: String? = null
    /**
     * The default ratio is 16:9, about 1.78.
     */
    var mediaAspectRatio = 16f / 9f
    var adChoicesSize = 120

    /**
     * Return the View for the media content, or null.
     */
    open fun createMediaView(context: Context): View? {
        return null
    }

    /**
     * Return an ImageView for the main image, or null when no image is set.
     */
    open fun createMainImageView(context: Context): View? {
        // A set drawable takes priority over the URI. The method returns null when neither is set.
        return if (mainImage != null) {
            ImageView(context).apply { setImageDrawable(mainImage) }
        } else {
            mainImageUri?.let { uri -> ImageView(context).also { ImageLoader.loadInto(uri, it) } }
        }
    }

    /**
     * Release the native content.
     */
    override fun release() {
    }

    /**
     * Create container view bound to this data and report the load result to the agent.
     */
    fun createAdView(agent: MediationAd, size: AdSize): NativeAdContainer? {
        try {
            // Uses the application context of the agent's context for the container.
            val view = NativeAdContainer(agent.context.applicationContext)
            AdErrorReporter.bindAdData(view, this, size)
            // Held weakly so the container does not keep the data alive.
            view.pendingAd = WeakReference(this as NativeAdBase)
            // The load is reported only after binding succeeded.
            agent.onAdLoaded()
            return view
        } catch (e: Throwable) {
            // Any failure is reported with code 0 and posted immediately. The data is then
            // released, and a failure during release is only logged, so the method returns null.
            agent.onAdFailedToLoad(e.message, 0)
            try {
                release()
            } catch (inner: Throwable) {
                agent.warning("Destroy Native content failed: $inner")
            }
        }
        return null
    }

    /**
     * Bind element data to Container View object.
     */
    open fun bindView(view: NativeAdContainer) {
    }
}
