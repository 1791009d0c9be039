package com.telnera.core

import android.app.Application
import app.di.AppComponent
import app.di.AppComponentImpl
import app.di.ComponentHolder
import com.alrebex.RContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * The Application: holds the object graph that every screen reaches through
 * injection.requireComponent().
 */
class App : Application(), ComponentHolder {
    private val component by lazy { AppComponentImpl(this) }

    override fun onCreate() {
        super.onCreate()
        component.module
        // The ad SDK follows the activities from the start, so it knows the top one when it first asks.
        RContext.getInstance().getContext()
        // The tracker's attribution is collected once the app runs, for the requests that follow; with no answer
        // within the timeout the app goes on without it.
        val tracker = component.attributionTracker
        GlobalScope.launch { runCatching { tracker.collect(30.seconds) } }
    }

    override fun getComponent(): AppComponent = component
}
