/*
 * Broadcast receiver that maps watched packages to listeners. addObserver keeps one entry per
 * package name. onReceive takes the package name from a package-added intent's URI and calls the
 * listener whose watch has not ended yet. Entries stay in the map after they fire or expire.
 */
package com.alrebex.ow.core.pack.observer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alrebex.ow.core.bean.PackageBean
import com.alrebex.ow.core.pack.listener.PackageAddedListener

class PackageObserver : BroadcastReceiver() {

    private val observers: MutableMap<PackageBean, PackageAddedListener> = LinkedHashMap()

    private fun notifyPackageAdded(packageName: String) {
        observers.keys.forEach {
            // The end time is inclusive: a watch ending exactly now still fires.
            if (it.packageName == packageName && it.observeEndTime >= System.currentTimeMillis()) {
                observers[it]!!.onPackageAdded(packageName)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            if(it.action.equals(Intent.ACTION_PACKAGE_ADDED, false)){
                // For a URI such as package:com.example the scheme-specific part is com.example;
                // an intent with no data is ignored.
                val packageName = it.data?.schemeSpecificPart ?: return
                notifyPackageAdded(packageName)
            }
        }
    }

    fun addObserver(packageName: String, observeEndTime: Long, onPackageAddedListener: PackageAddedListener) {

        // 每个packageName只保留最新的数据
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().key.packageName == packageName) {
                iterator.remove()
            }
        }

        // Keyed by PackageBean, so this entry takes the place of any entry for the same name
        // removed above.
        observers[PackageBean(packageName, observeEndTime)] = onPackageAddedListener
    }
}
