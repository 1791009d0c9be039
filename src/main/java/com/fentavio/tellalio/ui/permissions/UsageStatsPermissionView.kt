/*
 * A FrameLayout that inflates the usage-stats permission layout into itself and forwards taps on
 * its access button to a callback the owner assigns.
 */
package com.fentavio.tellalio.ui.permissions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.UsageStatsPermissionBinding

class UsageStatsPermissionView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context,
    attrs,
    0
) {

    private val binding by lazy {
        UsageStatsPermissionBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Starts as a no-op, so a tap before the owner assigns a handler does nothing.
     */
    internal var onAccessButtonClicked: () -> Unit = {}

    init {
        addView(binding.root)
        binding.btnAccess.setOnClickListener {
            onAccessButtonClicked.invoke()
        }
    }
}
