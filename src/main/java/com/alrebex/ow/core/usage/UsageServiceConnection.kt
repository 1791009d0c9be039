/*
 * Receives the usage service's binder, stores it weakly in UsageManager and then registers the bus
 * and report listeners. This order is required because bindTaskListener does nothing until
 * serviceRef is set.
 */
package com.alrebex.ow.core.usage

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.alrebex.ow.core.usage.service.UsageObserverService
import java.lang.ref.WeakReference

class UsageServiceConnection : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service != null) {
            // The cast assumes the binder is the in-process ObserverBinder.
            val binder = service as UsageObserverService.ObserverBinder
            UsageManager.setServiceRef(WeakReference(binder))
            UsageManager.registerBusListener(UsageManager)
            UsageManager.registerReportListener(UsageManager)
        }
    }

    /**
     * Nothing is cleared on disconnect; serviceRef keeps the old binder until it is collected.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
    }

}
