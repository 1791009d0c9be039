/*
 * Wraps an untitled dialog with a transparent window that spins an image while work is pending.
 * showLoading makes the image visible, starts the animation and shows the dialog; hideLoading
 * clears the animation, hides the image and dismisses the dialog.
 */
package com.alrebex.ow.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.alrebex.ow.R

class LoadingDialog(context: Context): Dialog(context) {

    private var loadingImage: ImageView? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.roulax_wall_layout_loading)
        loadingImage = findViewById<ImageView>(R.id.roulax_wall_loading_img)
       // With cancel disabled, back presses cannot close the dialog, so hideLoading is the way to
       // close it.
       setCancelable(false)
    }

    /**
     * Loaded on the first showLoading and reused by every later call.
     */
    private val animationLazy = lazy {
        AnimationUtils.loadAnimation(context, R.anim.roulax_wall_loading_temp1).also {
            it.interpolator = LinearInterpolator()
        }
    }

    private val animation get() = animationLazy.value

    fun hideLoading() {
        loadingImage?.let {
            it.clearAnimation()
            it.visibility = View.GONE
        }
        if (isShowing) {
            dismiss()
        }
    }

    fun showLoading() {
        // Returning early keeps a repeated call from restarting the animation.
        if (isShowing) return
        loadingImage?.let {
            it.visibility = View.VISIBLE
            it.startAnimation(animation)
        }
        show()
    }
}
