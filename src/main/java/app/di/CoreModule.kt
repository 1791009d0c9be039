package app.di

import activity.ActivityManagerImpl
import app.jalvolia.ContextCustomizationProvider
import app.jalvolia.CustomizationProvider
import app.session.ResourceProvider
import com.telnera.core.App

/**
 * One ActivityManagerImpl is built per module from the given App.
 */
class CoreModule(val app: App) {
    val sessionManager = ActivityManagerImpl(app)

    /** The face scan's colours, read from the app's resources. */
    fun provideCustomizationProvider(resources: ResourceProvider): CustomizationProvider = ContextCustomizationProvider(app)
}
