/*
 * A function object that inflates and binds the usage-stats permission layout with the held
 * context on every call.
 */
package ui.views

import android.content.Context
import android.view.LayoutInflater
import app.cashway.reward.R
import databinding.UsageStatsPermissionBinding

class UsageStatsPermissionViewCreator(
    private val context: Context
) : () -> UsageStatsPermissionBinding {

    /**
     * Each call builds a new binding whose root has no parent.
     */
    override fun invoke(): UsageStatsPermissionBinding = UsageStatsPermissionBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.apt_usage_stats_permission, null, false)
    )
}
