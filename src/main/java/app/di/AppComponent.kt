/*
 * Exposes the session state, attribution source and view-model factory that other code obtains
 * from the dependency graph.
 */
package app.di

import attribution.ResourceAttributionSource
import app.session.SessionState
import viewmodel.ViewModelFactory

interface AppComponent {
    fun getLocalRepository(): SessionState
    fun getFeatures(): ResourceAttributionSource
    fun getStorage(): ViewModelFactory
}
