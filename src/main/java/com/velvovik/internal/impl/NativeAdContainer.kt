/*
 * FrameLayout for native ads that keeps one inner contentLayout and redirects every later child
 * into it, so callers' views land inside contentLayout rather than directly in the container.
 * wrapWithLayout can slot a frame between the container and contentLayout, and removeAllViews and
 * removeView undo that wrapping so contentLayout becomes the direct child again. A delayed check
 * after attach clears the content when the expected hierarchy is broken.
 */
package com.velvovik.internal.impl

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.velvovik.sdk.base.AdsExecutor
import com.velvovik.sdk.nativead.NativeAdBase
import java.lang.ref.WeakReference
import util.SdkUtils

internal abstract class NativeAdContainer(context: Context) : FrameLayout(context) {

    internal var pendingAd: WeakReference<NativeAdBase>? = null

    /**
     * Added in init before any other child exists; addView's routing depends on it being the first
     * child.
     */
    private val contentLayout = FrameLayout(context)
    init {
        super.addView(contentLayout)
    }

    /**
     * Detaches frame from any old parent, clears the click listener and the direct children, then
     * nests contentLayout inside frame and makes frame the only direct child; MATCH_PARENT equals
     * -1, which addView treats as appending at the end.
     */
    protected fun wrapWithLayout(frame: FrameLayout) {
        SdkUtils.removeFromParent(frame)
        setOnClickListener(null)
        super.removeAllViews()
        val contentLayout = contentLayout
        SdkUtils.removeFromParent(contentLayout)
        frame.addView(contentLayout, MATCH_PARENT, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        super.addView(frame, MATCH_PARENT, generateDefaultLayoutParams())
    }

    final override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // The empty-container case lets init and removeAllViews attach contentLayout itself
        // through super; every other child goes into contentLayout.
        if (super.getChildCount() == 0 || contentLayout === child) {
            super.addView(child, index, params)
        } else {
            contentLayout.addView(child, index, params)
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // The error is only logged; the params are still applied.
        if (params != null && (params.height == WRAP_CONTENT || params.width == WRAP_CONTENT)) {
            val error = Error()
            Log.e("AdSdk", "Native View does not support LayoutParams.WRAP_CONTENT size.: ${error.javaClass.name}", error)
        }
        super.setLayoutParams(params)
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // After 2000 ms, resets the content if contentLayout is no longer a direct child or inside
        // a direct wrapper frame, or if this container sits inside it.
        AdsExecutor.postOnMain(2000, {
            val child = contentLayout
            val top = if (child.parent === this) child else child.parent as? View
            if (super.indexOfChild(top) < 0) {
                Log.w("AdSdk", "NativeAdView: Ad view not added to container")
                removeAllViews()
            } else if (child.indexOfChild(this) >= 0) {
                Log.w("AdSdk", "NativeAdView: Ad view is wrap content and not added to container")
                removeAllViews()
            }
        })
    }

    final override fun removeAllViews() {
        setOnClickListener(null)
        val contentLayout = contentLayout
        contentLayout.removeAllViews()
        // When contentLayout sits inside a wrapper frame, the wrapper is dropped and contentLayout
        // is re-added as the direct child; if it is already direct, only its children are cleared.
        if (super.indexOfChild(contentLayout) < 0) {
            super.removeAllViews()
            SdkUtils.removeFromParent(contentLayout)
            addView(contentLayout, MATCH_PARENT, generateDefaultLayoutParams())
        }
    }

    final override fun removeView(child: View) {
        val contentLayout = contentLayout
        if (child === contentLayout) {
            // A contentLayout with no ViewGroup parent is left alone; a wrapped one is taken out
            // of its wrapper, and the wrapper is removed from this container.
            val wrapper = child.parent as? ViewGroup ?: return
            if (wrapper === this) {
                super.removeView(child)
            } else {
                wrapper.removeView(child)
                super.removeView(wrapper)
            }
        } else {
            contentLayout.removeView(child)
        }
    }

    companion object {
        const val defaultFlags = 0
    }
}
