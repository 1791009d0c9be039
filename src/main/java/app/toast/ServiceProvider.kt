/*
 * Returns the session state from the context's component each time it is invoked.
 */
package app.toast

import android.content.Context
import app.session.SessionState
import injection.requireComponent

class ServiceProvider(val context: Context) : () -> SessionState {
    override fun invoke(): SessionState {
        return context.requireComponent().getLocalRepository()
    }
}
