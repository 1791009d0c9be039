/*
 * Plays a repeating demo of granting usage-stats access inside a full-screen frame, with reject
 * and accept buttons forwarded to listeners the caller sets. startDemoAnimation first shows the
 * app icon and name, then loads a GIF that plays once. Once the GIF is ready, the icon and name
 * are swapped back for the permission label, and when the GIF ends startDemoAnimation runs again,
 * so the cycle repeats. The listener fields are read at click time, so the setters may be called
 * any time before a click.
 */
package com.alrebex.ow.widget

import android.graphics.drawable.Drawable
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.alrebex.ow.R
import com.alrebex.rcommonlib.ext.dip2px
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.alrebex.rcommonlib.tools.ThreadPoolManage
import com.alrebex.rcommonlib.utils.DeviceUtil
import com.alrebex.rcommonlib.utils.ResourceUtil

class UsageStatPermissionDialog(context: Context) : FrameLayout(context) {

    /**
     * Null until set, and a click with no listener does nothing.
     */
    private var rejectListener: (() -> Unit)? = null
    private var acceptListener: (() -> Unit)? = null

    init {
        View.inflate(context, ResourceUtil.getLayoutId(context, "roulax_dialog_usagestats_permission"), this)

        findViewById<View>(R.id.roulax_usagestats_reject).setOnClickListener { c(this, it) }
        findViewById<View>(R.id.roulax_usagestats_accept).setOnClickListener { d(this, it) }
    }

    fun setAcceptListener(block: () -> Unit) {
        acceptListener = block
    }

    fun setRejectListener(block: () -> Unit) {
        rejectListener = block
    }

    fun startDemoAnimation() {
        // Showing the app info first makes each cycle begin with the icon and name before the
        // permission label returns.
        ThreadPoolManage.runOnUiThread({
            showAppInfo()
        })
        val imageView = findViewById<ImageView>(R.id.roulax_usagestats_demogif)
        Glide.with(imageView)
            .asGif()
            .load(R.drawable.roulax_gif_wall_usagestats)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide; no restart is scheduled,
                    // so the demo stops after a failed load.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        // Playing one loop per load lets onAnimationEnd restart the whole
                        // sequence, so the app info is shown again at the start of every cycle.
                        resource.setLoopCount(1)
                        resource.registerAnimationCallback(object :
                            Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                super.onAnimationEnd(drawable)
                                // Each restart begins a new Glide load into the same ImageView,
                                // and Glide replaces that view's earlier request with it.
                                startDemoAnimation()
                            }
                        })

                        // hideAppInfo is queued with 800L, so the icon and name stay visible
                        // briefly after the GIF becomes ready.
                        ThreadPoolManage.runOnUiThread({
                            hideAppInfo()
                        }, 800L)
                    }
                    // Returning false lets Glide go on to set the GIF into the ImageView.
                    return false
                }
            })
            .into(imageView)
    }

    private fun showAppInfo() {
        findViewById<ImageView>(R.id.roulax_usagestats_appicon).let { icon ->
            icon.visibility = View.VISIBLE
            Glide.with(icon)
                .load(DeviceUtil.getAppIcon(icon.context))
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(dip2px(icon.context, 7f))
                    )
                )
                .into(icon)
        }
        findViewById<TextView>(R.id.roulax_usagestats_appname).let {
            it.visibility = View.VISIBLE
            it.text = DeviceUtil.getAppName(it.context)
        }
        // The permission label and the app info alternate, and only one of them is visible at a
        // time.
        findViewById<TextView>(R.id.roulax_usagestats_permission).let {
            it.visibility = View.GONE
        }
    }

    private fun hideAppInfo() {
        findViewById<ImageView>(R.id.roulax_usagestats_appicon).let { icon ->
            icon.visibility = View.GONE
        }
        findViewById<TextView>(R.id.roulax_usagestats_appname).let {
            it.visibility = View.GONE
        }
        findViewById<TextView>(R.id.roulax_usagestats_permission).let {
            it.visibility = View.VISIBLE
        }
    }

    companion object {
        /** The merged click listeners (com.applovin click dispatchers) name the reject and accept clicks c and d. */
        @JvmStatic
        fun c(dialog: UsageStatPermissionDialog, view: View?) {
            dialog.rejectListener?.invoke()
        }

        @JvmStatic
        fun d(dialog: UsageStatPermissionDialog, view: View?) {
            dialog.acceptListener?.invoke()
        }
    }
}
