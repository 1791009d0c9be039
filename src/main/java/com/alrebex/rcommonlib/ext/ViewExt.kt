package com.alrebex.rcommonlib.ext

import android.content.Context
import android.widget.ImageView
import com.alrebex.rcommonlib.utils.DeviceUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

fun dip2px(context: Context, dp: Float): Int = DeviceUtil.dp2px(context, dp)

@JvmName("loadRadiusInto")
fun loadRadius(view: ImageView, url: String?, radius: Float) = view.loadRadius(url, radius)

/** Loads the image with corners rounded by radius dp. */
fun ImageView.loadRadius(url: String?, radius: Float) {
    Glide.with(this).load(url)
        .apply(RequestOptions.bitmapTransform(RoundedCorners(dip2px(context, radius).coerceAtLeast(1))))
        .into(this)
}
