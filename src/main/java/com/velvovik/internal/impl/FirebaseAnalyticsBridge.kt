/*
 * Looks up Firebase Analytics by reflection, with no compile-time reference to it, and keeps its
 * application instance plus the logEvent(String, Bundle) method for callers to invoke.
 */
package com.velvovik.internal.impl

import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.reflect.Method

internal class FirebaseAnalyticsBridge(application: Application) {
    val analyticsInstance: Any
    val logEventMethod: Method

    init {
        // Throws ClassNotFoundException when Firebase Analytics is absent, so construction fails
        // outright.
        val analytics = Class.forName("com.google.firebase.analytics.FirebaseAnalytics")

        analyticsInstance = analytics.getMethod(
            "getInstance",
            Context::class.java
        ).invoke(null, application)!!

        logEventMethod = analytics.getMethod(
            "logEvent",
            String::class.java,
            Bundle::class.java
        )
    }
}
