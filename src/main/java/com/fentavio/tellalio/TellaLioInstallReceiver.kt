/*
 * Lets one app ask a TellaLio receiver, in its own or another package, to act on a list of package
 * names. The sender builds an explicit broadcast. The receiver checks it and hands the list to the
 * manager's scheduler, so the work runs after onReceive returns.
 */
package com.fentavio.tellalio

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import app.rewards.RemoveInstalledAppsCallback
import app.rewards.TellaLioManager

public class TellaLioInstallReceiver : BroadcastReceiver() {
    public companion object {
        // Asks the receiver inside the given package to block the listed apps.
        @JvmStatic
        public fun sendBlockBroadcast(context: Context, packageName: String, pkgToBlock: List<String>) {
            val intent = Intent()
            // Setting an explicit component delivers the intent only to this receiver class in the
            // named package. The action set below must equal the one onReceive checks.
            intent.component = ComponentName(packageName, TellaLioInstallReceiver::class.java.name)
            intent.action = "com.fentavio.tellalio.ACTION_BLOCK_APP"
            // The extra API needs an ArrayList, so any List is copied into one.
            intent.putStringArrayListExtra("package_names", ArrayList(pkgToBlock))
            context.sendBroadcast(intent)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        if (context == null) return
        // Any other action is logged and dropped without touching the manager.
        if (intent.action != "com.fentavio.tellalio.ACTION_BLOCK_APP") {
            Log.w("[TellaLio] ", "TellaLioReceiver: Invalid action ${intent.action}")
            return
        }

        // The result is null when the extra is absent. filterNotNull removes null entries but
        // keeps duplicates.
        val blockList = intent.getStringArrayListExtra("package_names")?.filterNotNull()

        Log.d("[TellaLio] ", "TellaLioReceiver: try blocking $blockList")

        // An empty list still gets enqueued; only a missing extra skips the work.
        if (blockList != null) {
            val manager = TellaLioManager.getInstance(context)
            manager.getScheduler().enqueue(RemoveInstalledAppsCallback(manager, ArrayList(blockList)))
        }
    }
}
