package com.velvovik.internal.services

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/** The application and its activity on screen, followed through the activity lifecycle. */
class AppContext(private val application: Application, activity: Activity?) :
    Application.ActivityLifecycleCallbacks {

    /** The activity on screen. */
    var current: WeakReference<Activity>? = activity?.let { WeakReference(it) }

    /** The activities seen, oldest first, as the merged activity dispatchers keep them. */
    val activities = ArrayList<WeakReference<Activity>>()

    /** When the app last came back to the front, in ms. */
    var resumedAt = 0L

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun application(): Application = application

    fun getContext(): Context = application.applicationContext

    fun currentActivity(): Activity? = current?.get()?.takeUnless { it.isFinishing }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
        CASServices.isPaused = false
    }

    override fun onActivityPaused(activity: Activity) {
        if (current?.get() == activity) CASServices.isPaused = true
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() == activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
