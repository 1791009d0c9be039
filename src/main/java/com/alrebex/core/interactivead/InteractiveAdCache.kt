package com.alrebex.core.interactivead

import android.content.Context
import android.content.Intent
import com.alrebex.core.interactivead.activity.RXBrowserActivity
import com.alrebex.core.interactivead.listener.InteractiveAdListener
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Opens interactive ads in RXBrowserActivity; the activity's page reaches the listener through the
 * id it is opened with, and asks for the unit's session id.
 */
object InteractiveAdCache {
    @JvmField
    val listenerMap = ConcurrentHashMap<String, InteractiveAdListener>()

    @JvmField
    val sessionIdMap = ConcurrentHashMap<String, String>()

    fun show(context: Context, unitId: String, url: String?, listener: InteractiveAdListener) {
        val uniquelyId = UUID.randomUUID().toString()
        listenerMap[uniquelyId] = listener
        sessionIdMap[unitId] = UUID.randomUUID().toString()
        context.startActivity(
            Intent(context, RXBrowserActivity::class.java)
                .putExtra(RXBrowserActivity.EXTRA_PARAM_URL, url)
                .putExtra(RXBrowserActivity.EXTRA_UNITY_ID, unitId)
                .putExtra(RXBrowserActivity.EXTRA_UNIQUELY_ID, uniquelyId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
