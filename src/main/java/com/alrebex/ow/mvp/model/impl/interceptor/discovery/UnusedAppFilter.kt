/*
 * Removes from the chain's shared list the items whose package appears in the repository's recent
 * usage stats. It does this only on Android 10 (API 29) or later and only with usage access. Every
 * path calls proceed exactly once.
 */
package com.alrebex.ow.mvp.model.impl.interceptor.discovery

import android.content.Context
import com.alrebex.ow.core.cache.repository.UsageStatsRepository
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.rest.Chain
import com.alrebex.ow.rest.Interceptor
import com.alrebex.ow.utils.UsageAccessChecker

class UnusedAppFilter(private val context: Context) : Interceptor {

    override fun intercept(chain: Chain) {
        val list = (chain as FilterChain).dataList
        // Each early exit calls proceed before returning, so the later steps still run with the
        // list unchanged.
        if (list.isEmpty()) {
            chain.proceed()
            return
        }
        if (!(android.os.Build.VERSION.SDK_INT >= 29)) {
            chain.proceed()
            return
        }
        if (!UsageAccessChecker.hasUsageAccess(context)) {
            chain.proceed()
            return
        }
        val all = UsageStatsRepository.getRecentUsageStats()
        // If there are no stats, the list is left as it is. Without this check, no item would
        // match anything.
        if (all.isNotEmpty()) {
            val filterList = mutableListOf<DiscoveryItem>()
            // Keeps the items that have no stats entry. For example, list [A, B, C] with stats for
            // B gives [A, C]. If every item has stats, the list is cleared.
            for (filterItem in list) {
                val any = all.any {
                    it.packageName == filterItem.packageName
                }
                if (!any) {
                    filterList.add(filterItem)
                }
            }
            val copyFilterList = filterList
            // The list is rewritten in place, so the same object stays shared with later steps.
            // When nothing was dropped, the sizes match and the list is left as it is.
            if (copyFilterList.size != chain.dataList.size) {
                chain.dataList.clear()
                chain.dataList.addAll(copyFilterList)
            }
        }
        chain.proceed()
    }
}
