/*
 * Adapts a Bigo NativeAd to the mediation's NativeAdData. The constructor copies the text assets.
 * bindView tags the container's views and registers them with the ad. release destroys the ad.
 * After release, bindView throws UnsupportedOperationException because the stored ad is null.
 */
package com.velvovik.adapters.bigo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import com.velvovik.mediation.NativeAdData
import com.velvovik.sdk.nativead.NativeAdContainer
import kotlin.math.roundToInt
import sg.bigo.ads.api.AdOptionsView
import sg.bigo.ads.api.MediaView
import sg.bigo.ads.api.NativeAd

internal class BigoNativeAdData(
    ad: NativeAd
) : NativeAdData() {

    private var nativeAd: NativeAd? = ad

    init {
        title = ad.title
        body = ad.description
        callToAction = ad.callToAction
        // Warning text takes priority over advertiser. When both are empty, advertiser becomes
        // null.
        advertiser = ad.warning.ifEmpty { ad.advertiser.ifEmpty { null } }
        hasVideo = ad.creativeType == NativeAd.CreativeType.VIDEO
        if (ad.hasIcon()) {
            // A transparent drawable only marks that the ad has an icon.
            icon = ColorDrawable(Color.TRANSPARENT)
        }
        hasInfoIcon = 0
    }

    override fun createMainImageView(context: Context): View = MediaView(context)

    override fun createMediaView(context: Context): View {
        return AdOptionsView(context).apply {
            // The view is a 20 dp square. For example, at density 2.0 it is 40 by 40 pixels.
            val size: Int = context.resources.displayMetrics.density.times(20f).roundToInt()
            layoutParams = FrameLayout.LayoutParams(size, size)
        }
    }

    @Throws(UnsupportedOperationException::class, IllegalStateException::class)
    override fun bindView(container: NativeAdContainer) {
        val ad = nativeAd ?: throw UnsupportedOperationException()

        // An expired ad throws IllegalStateException before any view is tagged or registered.
        if (ad.isExpired) {
            throw IllegalStateException()
        }

        // Tags tell Bigo which asset each view shows
        container.headlineView?.tag = 2
        container.bodyView?.tag = 6
        container.callToActionView?.tag = 7
        // The advertiser tag follows the same warning check that init used to choose the
        // advertiser text.
        container.advertiserView?.tag = if (ad.warning.isEmpty()) 10 else 8

        // Only the first child of each slot is used, and only if it has the expected type.
        // Otherwise null is passed.
        val mediaView = container.mediaView?.getChildAt(0) as? MediaView
        val optionsView = container.adChoicesView?.getChildAt(0) as? AdOptionsView

        ad.registerViewForInteraction(
            container,
            mediaView,
            container.iconView,
            optionsView,
            container.clickableViews
        )
    }

    override fun release() {
        // A second call does nothing, because the field is already null.
        nativeAd?.destroy()
        nativeAd = null
    }
}
