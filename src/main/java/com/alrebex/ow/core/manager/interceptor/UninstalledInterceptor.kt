/*
 * Interceptor that adds to the chain's shared list those package names from its tasks that AppUtil
 * reports as uninstalled, then proceeds.
 */
package com.alrebex.ow.core.manager.interceptor

import com.alrebex.RContext
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.rest.Chain
import com.alrebex.ow.rest.Interceptor
import com.alrebex.rcommonlib.utils.AppUtil

class UninstalledInterceptor(private val originalData: List<UnActionTask>) : Interceptor {

    override fun intercept(chain: Chain) {
        val packages = originalData.mapTo(ArrayList()) { it.packageName }
        val unInstalled = AppUtil.getUnInstalled(RContext.getInstance().context, packages)
        // The cast means this only works inside a FilterChain; any other Chain makes the `as`
        // throw ClassCastException.
        val filterData = (chain as FilterChain).filterData
        filterData.addAll(unInstalled)
        chain.proceed()
    }
}
