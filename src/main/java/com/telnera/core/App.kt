package com.telnera.core

import android.app.Application
import app.di.AppComponent
import app.di.AppComponentImpl
import app.di.ComponentHolder

/**
 * The Application: holds the object graph that every screen reaches through
 * injection.requireComponent().
 */
class App : Application(), ComponentHolder {
    private val component by lazy { AppComponentImpl(this) }

    override fun onCreate() {
        super.onCreate()
        component.module
    }

    override fun getComponent(): AppComponent = component
}
