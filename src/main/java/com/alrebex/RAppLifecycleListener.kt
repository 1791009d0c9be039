package com.alrebex

/** Told when the app's first activity starts (foreground) and its last one stops (background). */
interface RAppLifecycleListener {
    fun onForeground()
    fun onBackground()
}
