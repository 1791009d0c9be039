/*
 * Hosts a two-tab bottom bar for apps and offers. Clicking a tab marks it active and the other
 * inactive, then calls that tab's callback. The offers tab's handler lives in the companion method
 * b, which clickOffersTab reaches through callOnClick.
 */
package com.fentavio.tellalio.ui.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import app.cashway.reward.R
import w2.BottomNavigationBinding
import z2.BottomNavigationBindingInitializer

internal class BottomNavigationContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * First accessed in init, so the binding is built during construction.
     */
    private val binding: BottomNavigationBinding by lazy(BottomNavigationBindingInitializer(context))

    init {
        addView(binding.root)

        // If a drawable fails to load, that tab's icon and label stay unset.
        AppCompatResources.getDrawable(context, R.drawable.apt_games_icon)?.let { icon ->
            binding.appsNavItem.setIconAndLabel(icon, context.getString(R.string.apt_nav_apps))
        }
        AppCompatResources.getDrawable(context, R.drawable.apt_offers_icon)?.let { icon ->
            binding.offersNavItem.setIconAndLabel(icon, context.getString(R.string.apt_nav_offers))
        }
        binding.appsNavItem.setOnClickListener {
            binding.appsNavItem.setStatus(true)
            binding.offersNavItem.setStatus(false)
            onGamesViewClick?.invoke()
        }
        binding.offersNavItem.setOnClickListener { b(this) }
    }

    internal var onOffersViewClick: (() -> Unit)? = null
    internal var onGamesViewClick: (() -> Unit)? = null

    /**
     * Takes the same path as a user tap, so onOffersViewClick is invoked too.
     */
    fun clickOffersTab() {
        binding.offersNavItem.callOnClick()
    }

    companion object {
        /** The merged click listeners (com.applovin click dispatchers) name the offers tab's click b. */
        @JvmStatic
        fun b(container: BottomNavigationContainer) = with(container) {
            binding.appsNavItem.setStatus(false)
            binding.offersNavItem.setStatus(true)
            onOffersViewClick?.invoke()
        }
    }
}
