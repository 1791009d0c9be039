/*
 * A single tab view showing an icon and a label, where setStatus switches both to the active or
 * inactive colour and shows the active bar only while active.
 */
package com.fentavio.tellalio.ui.navigation

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.drawable.DrawableCompat
import app.cashway.reward.R
import w2.BottomNavigationItemBinding
import z2.BottomNavigationItemBindingInitializer

internal class BottomNavigationItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private val binding: BottomNavigationItemBinding by lazy(BottomNavigationItemBindingInitializer(context))

    init {
        addView(binding.root)
    }

    fun setIconAndLabel(icon: Drawable, labelText: String) {
        // The icon is set as the background, which is the drawable that setStatus later tints, so
        // setIconAndLabel must run before setStatus.
        binding.appsNavItemIcon.background = icon
        binding.appsNavItemLabel.text = labelText
    }

    /**
     * Colours are read from the current theme on every call, and GONE rather than INVISIBLE lets
     * an inactive tab drop the bar's space.
     */
    internal fun setStatus(active: Boolean) {
        if (active) {
            val iconColor = resources.getColor(R.color.apt_nav_active_color, context.theme)
            binding.aptActiveBarView.visibility = View.VISIBLE
            DrawableCompat.setTint(binding.appsNavItemIcon.background, iconColor)
            binding.appsNavItemLabel.setTextColor(iconColor)
        } else {
            val iconColor = resources.getColor(R.color.apt_nav_inactive_color, context.theme)
            binding.aptActiveBarView.visibility = View.GONE
            DrawableCompat.setTint(binding.appsNavItemIcon.background, iconColor)
            binding.appsNavItemLabel.setTextColor(iconColor)
        }
    }
}
