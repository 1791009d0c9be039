/*
 * Interceptor that removes from the chain's shared list every package name that appears in usage
 * events from the last ten minutes, then passes control on. The list is left untouched when it is
 * empty, the device is below Android Q, usage access is not granted or no usage stats service is
 * returned. In each of those cases the chain still proceeds.
 */
package com.alrebex.ow.core.manager.interceptor

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.os.Build
import com.alrebex.RContext
import com.alrebex.ow.rest.Chain
import com.alrebex.ow.rest.Interceptor
import com.alrebex.ow.utils.UsageAccessChecker

class UsageStatsInterceptor : Interceptor {

    override fun intercept(chain: Chain) {
        val filterChain = chain as FilterChain
        val filterData = filterChain.filterData
        val manager = getUsageStatsManager()
        val now = System.currentTimeMillis()

        if (filterData.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            || !UsageAccessChecker.hasUsageAccess(RContext.getInstance().context) || manager == null) {
            chain.proceed()
            return
        }
        // query used apps;
        val filterLaunchedApps = ArrayList<String>()

        // 10 * 60 * 1000 = 600000 ms, a ten-minute window that ends at now.
        val start = now - (10 * 60 * 1000)
        val events = manager.queryEvents(start, now)
        // One Event object is reused, and getNextEvent fills it in place on each pass.
        val event = UsageEvents.Event()
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            // Names already found to have no match are cached here, so later events from them skip
            // the scan of the list.
            if (filterLaunchedApps.contains(event.packageName)) {
                continue
            }
            val matchPackages = filterData.filter {
                it == event.packageName
            }
            if (matchPackages.isEmpty()) {
                filterLaunchedApps.add(event.packageName)
            }
            // Every copy of the name goes at once; for example, [a, b, a] and an event for a leave
            // [b]. Matched names are not cached, so a later event for them scans again, finds
            // nothing and is then cached.
            filterData.removeAll(matchPackages)
        }
        chain.proceed()
    }

    private fun getUsageStatsManager(): UsageStatsManager? {
        // The nullable cast gives null when the lookup returns null.
        val systemService = RContext.getInstance().context.getSystemService("usagestats")
        return systemService as UsageStatsManager?
    }
}
