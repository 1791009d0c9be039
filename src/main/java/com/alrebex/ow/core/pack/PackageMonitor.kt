/*
 * Process-wide holder of a single PackageObserver. init() registers it once for package-added
 * broadcasts, and watchPackage() hands package watches to it. Watches can be added before init(),
 * but their listeners only get callbacks after registration.
 */
package com.alrebex.ow.core.pack

import android.content.Intent
import android.content.IntentFilter
import com.alrebex.RContext
import com.alrebex.ow.core.pack.listener.PackageAddedListener
import com.alrebex.ow.core.pack.observer.PackageObserver
import com.alrebex.rcommonlib.utils.RXLogUtil

object PackageMonitor {

    private val packageObserver = PackageObserver()

    @Volatile
    private var inited = false

    fun watchPackage(packageName: String, observeEndTime: Long,
                     onPackageAddedListener: PackageAddedListener) {
        packageObserver.addObserver(packageName, observeEndTime, onPackageAddedListener)
    }

    fun init() {
        if (inited) {
            RXLogUtil.d("package observer has already been inited")
            return
        }

        inited = true
        RContext.getInstance().context.registerReceiver(packageObserver, IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            // Package broadcasts carry a package: URI, so without this scheme the filter would
            // match none of them.
            addDataScheme("package")
        })
    }

    fun isInited() = inited
}
