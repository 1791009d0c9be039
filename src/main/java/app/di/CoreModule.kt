package app.di

import activity.ActivityManagerImpl
import com.telnera.core.App

/**
 * One ActivityManagerImpl is built per module from the given App.
 */
class CoreModule(val app: App) {
    val sessionManager = ActivityManagerImpl(app)
}
