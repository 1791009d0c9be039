package graphics

import android.graphics.drawable.GradientDrawable

/** A rounded background that runs through the given colours. */
fun gradientDrawable(colorArray: List<Int>, orientation: GradientDrawable.Orientation, cornerRadius: Int): GradientDrawable =
    GradientDrawable(orientation, colorArray.toIntArray()).apply { this.cornerRadius = cornerRadius.toFloat() }
