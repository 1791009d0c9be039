/*
 * Lets an implementer hand its AppComponent to callers that need dependencies.
 */
package app.di

interface ComponentHolder {
    fun getComponent(): AppComponent
}
