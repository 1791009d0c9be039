/*
 * Adds items whose packages are reported as not installed to the chain's shared list, and then
 * always hands on to the next step. Candidates come from the list given at construction, not from
 * the chain.
 */
package com.alrebex.ow.mvp.model.impl.interceptor.discovery

import android.content.Context
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.rest.Chain
import com.alrebex.ow.rest.Interceptor
import com.alrebex.rcommonlib.utils.AppUtil

class UninstalledAppFilter(
    private val context: Context,
    private val originalData: List<DiscoveryItem>
) : Interceptor {
    
    /**
     * The chain must be a FilterChain, or the cast below throws. Nothing is removed here, so items
     * already in the list stay.
     */
    override fun intercept(chain: Chain) {
        val packageNames = originalData.map { it.packageName }
        val unInstalled = AppUtil.getUnInstalled(context, packageNames)
        if (unInstalled.isNotEmpty()) {
            for (unInstallPkg in unInstalled) {
                // Only the first item with a matching package name is added. If the package is
                // reported twice, that item is added twice.
                val discoveryList = originalData.filter { it.packageName == unInstallPkg }
                val discovery = discoveryList.getOrNull(0)
                discovery?.let {
                    (chain as FilterChain).dataList.add(it)
                }
            }
        }
        chain.proceed()
    }
}
